/*
 * Downloads an APK update and opens the system installer for it. onStartCommand reads the URL and
 * app name from the extras, then downloadUpdateFile prepares the notification. A worker thread
 * streams the file into the app's external files directory as AppName.apk, showing progress as it
 * goes. When it is done, the thread stores the path and posts a message. The main-thread handler
 * then calls installAPK, which launches the installer, cancels the notification and stops the
 * service.
 */
package com.alsatro.note.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.alsatro.note.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    private final static String TAG = "UpdateService";
    private String appName;
    private String appUrl;
    private final int NEW_MESSAGE_ID = 0;
    /**
     * Written by the download thread when the transfer ends, and read on the main thread by the
     * handler and, before Android 7.0, by installAPK.
     */
    private String updateFile; //apk文件

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private static final String MESSAGES_CHANNEL = "messages";

    private HttpURLConnection connection;
    private static int HANDLER_LABEL = 0;
    /**
     * Handler(Callback) binds to the Looper of the thread that creates it. The service instance is
     * created on the main thread, so handleMessage runs there and may start an activity.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == HANDLER_LABEL) {
                if (!TextUtils.isEmpty(updateFile)) {
                    installAPK();
                }
            }
            return false;
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void installAPK() {
        try {
            // The APK is located again from the directory and appName, the same way the download
            // thread chose it.
            File dir = new File(UpdateService.this.getApplicationContext().getExternalFilesDir(null).getPath());
            File apkFile = getApkFile(dir);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {    //判断版本大于等于7.0
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri fileUri = FileProvider.getUriForFile(UpdateService.this, getPackageName() + ".FileProvider", apkFile);
                // 给目标应用一个临时授权
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                Log.e(TAG, "installAPK: " + fileUri);
            } else {
                intent.setDataAndType(Uri.parse("file://" + updateFile), "application/vnd.android.package-archive");
            }

            // The notification is cancelled and the service stopped only after the installer
            // starts. An exception here is printed, and the service keeps running.
            startActivity(intent);
            notificationManager.cancel(NEW_MESSAGE_ID);
            stopSelf();// 结束服务
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 系统重启服务时intent为null，没有下载地址则结束服务
        if (intent == null || intent.getExtras() == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Bundle extras = intent.getExtras();
        appUrl = extras.getString("FileSrc");
        appName = extras.getString("AppName");

        // The download runs on its own thread, so this returns at once and its returned 0 is not
        // used.
        downloadUpdateFile(appUrl);


        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 下载apk
     *
     * @param downloadUrl 下载url
     */
    private int downloadUpdateFile(String downloadUrl) {
        try {
            // Must run before the worker starts: it assigns notificationManager, which the
            // progress loop and installAPK use. On Android 8.0 and later, the builder's channel
            // must exist before notify.
            createMessageNotificationChannel();
            builder = new NotificationCompat.Builder(this, MESSAGES_CHANNEL);
            builder.setSmallIcon(R.mipmap.ic_app_logo_icon)
                    .setContentTitle("正在下载")
                    .setContentText("正在更新APP")
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true);

            // 网络请求在子线程中进行
            new Thread(new Runnable() {
                public void run() {
                    InputStream inputStream = null;
                    BufferedInputStream bufferedInputStream = null;
                    FileOutputStream outputStream = null;
                    BufferedOutputStream bufferedOutputStream = null;
                    try {
                        URL url = new URL(downloadUrl);
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("GET");
                        connection.setReadTimeout(50000);
                        connection.setRequestProperty("Accept-Encoding", "identity");  //解决文件大小获取不到的问题
                        connection.connect();

                        // Only a 200 response is saved; any other status skips saving and
                        // installing and keeps the service running.
                        if (connection.getResponseCode() == 200) {
                            inputStream = connection.getInputStream();
                            bufferedInputStream = new BufferedInputStream(inputStream);

                            //保存APK
                            File dir = new File(UpdateService.this.getApplicationContext().getExternalFilesDir(null).getPath());
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            // getApkFile throws when AppName would place the file outside dir, for
                            // example "../x"; the exception is caught below and nothing is
                            // written.
                            File file = getApkFile(dir);
                            if (!file.exists()) {
                                file.createNewFile();
                            }

                            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                Toast.makeText(UpdateService.this, "SD卡不可用~", Toast.LENGTH_SHORT).show();
                            }
                            outputStream = new FileOutputStream(file);
                            bufferedOutputStream = new BufferedOutputStream(outputStream);

                            byte[] array = new byte[1024 * 8];
                            int len = -1;
                            long hasRead = 0;
                            // getContentLength gives -1 when the length is unknown or beyond int
                            // range, and the progress check below then skips every update.
                            long fileSize = connection.getContentLength();//获取文件大小

                            while ((len = bufferedInputStream.read(array)) != -1) {
                                bufferedOutputStream.write(array, 0, len);
                                hasRead += len;
                                if (fileSize > 0) {
                                    // The float cast avoids integer division. For example,
                                    // 2,097,152 of 8,388,608 bytes gives 0.25 * 100 = 25, while
                                    // long division would give 0 until the last byte.
                                    int progress = (int) (((float) hasRead / fileSize) * 100);
                                    builder.setProgress(100, progress, false);
                                    builder.setContentText("下载" + progress + "%");
                                    // A notify is posted after every 8 KB chunk; setOnlyAlertOnce
                                    // keeps the repeats from alerting again.
                                    notificationManager.notify(NEW_MESSAGE_ID, builder.build());
                                }
                            }
                            builder.setStyle(new NotificationCompat.BigTextStyle().bigText("下载完成,点击安装"));
                            notificationManager.notify(NEW_MESSAGE_ID, builder.build());
                            updateFile = file.getAbsolutePath();
                            Log.e(TAG, "下载路径:" + updateFile);

                            // Hands over to the main-thread handler, which starts the install
                            // because updateFile is now set.
                            handler.sendEmptyMessage(HANDLER_LABEL);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closing each buffered wrapper also closes the stream it wraps, so the
                        // raw input and output streams need no separate close.
                        if (connection != null) {
                            connection.disconnect();
                        }
                        if (bufferedInputStream != null) {
                            try {
                                bufferedInputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (bufferedOutputStream != null) {
                            try {
                                bufferedOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }).start();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Builds dir/AppName.apk and rejects names that resolve outside dir. The trailing separator on
     * the base makes a sibling such as files2 fail the prefix test against files.
     */
    private File getApkFile(File dir) throws IOException {
        File file = new File(dir, appName + ".apk");
        String base = dir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid file name: " + appName);
        }
        return file;
    }

    private void createMessageNotificationChannel() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(MESSAGES_CHANNEL, name, importance);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            notificationManager.createNotificationChannel(channel);
        }
    }
}
