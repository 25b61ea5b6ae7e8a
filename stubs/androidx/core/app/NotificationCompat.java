// Stand-in for AndroidX Core's NotificationCompat: its Builder hands on to android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

public class NotificationCompat {
    public static final String CATEGORY_SERVICE = Notification.CATEGORY_SERVICE;

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context) {
            this(context, null);
        }

        public Builder(Context context, String channelId) {
            builder = channelId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        }

        public Builder setContent(RemoteViews views) {
            builder.setContent(views);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setCategory(String category) {
            builder.setCategory(category);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /**
         * setVisibility and setCategory go straight to Notification.Builder, which has them only
         * from API 21, unlike the real compat builder, which skips them on older platforms.
         */
        public Builder setVisibility(int visibility) {
            builder.setVisibility(visibility);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
