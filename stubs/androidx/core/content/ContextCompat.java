// Stand-in for AndroidX Core's ContextCompat: hands on to the framework.
package androidx.core.content;

import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Only two of the library's helpers are here, each handing straight on to Context.
 */
public class ContextCompat {

    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
