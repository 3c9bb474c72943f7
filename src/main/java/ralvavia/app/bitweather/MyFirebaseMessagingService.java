package ralvavia.app.bitweather;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import ralvavia.app.bitweather.utils.BitWeatherApplicationClass;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  private static final String TAG = "MyFirebaseMsgService";
  String message;


  boolean notificatioStickyTrueOrFalse;
  boolean notificationExistTrueOrFalse;
  // Picasso keeps only a weak reference to a target, so the service holds it until it is called.
  Target target;

  /**
   * Called when message is received.
   *
   * @param remoteMessage Object representing the message received from FCM.
   */
  @Override
  public void onMessageReceived(final RemoteMessage remoteMessage) {
    Log.d(TAG, "From: " + remoteMessage.getFrom());
    Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());

    // A loaded image is posted as the big picture; without one the message body is posted as text.
    target = new Target() {
      @Override
      public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        notificatio(bitmap);
      }

      @Override
      public void onBitmapFailed(Drawable errorDrawable) {
        sendNotification(remoteMessage.getNotification().getBody());
      }

      @Override
      public void onPrepareLoad(Drawable placeHolderDrawable) {}
    };
    // Picasso has to be called on the main thread
    Handler uiHandler = new Handler(Looper.getMainLooper());
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        // The placeholder and the error image are both the launcher icon, so the target gets that
        // drawable before the load and again if it fails.
        Picasso.with(MyFirebaseMessagingService.this).load("http://api.androidhive.info/images/sample.jpg")
          .placeholder(R.mipmap.ic_launcher)
          .error(R.mipmap.ic_launcher)
          .into(target);
      }
    });
  }

  /**
   * Posts a notification whose big picture is shown only when the user expands it.
   */
  public void notificatio(Bitmap bitmap) {

    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()

      .bigPicture(bitmap);

    bigPictureStyle.setSummaryText("Summary text appears on expanding the notification");

    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle("BitNews")
        .setContentText("CVFDGTRFDESWW")
        .setAutoCancel(true)
        .setSound(defaultSoundUri)
        .setStyle(bigPictureStyle);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Both methods post with ID 0, so each new notification replaces the one already shown.
        notificationManager.notify(0, notificationBuilder.build());
  }
  /**
   * Create and show a simple notification containing the received FCM message.
   *
   * @param messageBody FCM message body received.
   */
  private void sendNotification(String messageBody) {


    // Defaults to true when the key has never been written.
    notificatioStickyTrueOrFalse = BitWeatherApplicationClass.getNotifSharedPreference().getBoolean("notification_sticky_truefalse", true);

    Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
      .setSmallIcon(R.mipmap.icon_launcher_bitweather)
      .setContentTitle("FCM Message")
      .setContentText(messageBody)
      .setAutoCancel(true)
      .setSound(defaultSoundUri);

    NotificationManager notificationManager =
      (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    Notification n;
    // build() is only used from Jelly Bean (API 16) on; older versions use getNotification().
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      n  = notificationBuilder.build();
    } else {
      n = notificationBuilder.getNotification();
    }
    notificationManager.notify(0 /* ID of notification */, n);
  }
}
