package f.c.a.p;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for QMUI's display helper. */
public final class e_2 {
    /** Scaled pixels to pixels. */
    public static int k(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
