package g.a.a.g;

/** Stand-in for the request chain's observer: e gets the value, then a; onError gets any failure. */
public interface a<T> {
    void e(T value);

    void onError(Throwable e);

    void a();
}
