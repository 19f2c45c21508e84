package f.b.a;

import java.util.List;

/** Stand-in for the permission helper's callback: a gets the granted permissions, b the missing ones. */
public interface d_2 {
    void a(List<String> permissions, boolean all);

    void b(List<String> permissions, boolean never);
}
