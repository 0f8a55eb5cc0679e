// Stand-in for the app protector's runtime hook (Ly5.n), outside code that can't be had. The
// protected build calls p7 when an activity resumes; the stand-in has nothing to check.
package Ly5;

import android.app.Activity;

public final class n {
    private n() {
    }

    public static void p7(Activity activity) {
    }
}
