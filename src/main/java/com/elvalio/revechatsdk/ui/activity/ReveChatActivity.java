/*
 * Hosts the chat screen: a toolbar above one fragment container, whose screens are chosen by
 * posting Messages with a "fragment_type" (and sometimes "fragment_message") to uiHandler, a
 * ChatFragmentHandler bound to this activity. Events reach handleMessage through mainHandler, a
 * static Handler built in onCreate and cleared in onDestroy, and each "what" code becomes a screen
 * switch, a chat list entry, a sound, a dialog or a reconnect step. onPause sets uiHandler.paused,
 * and onResume clears it and re-sends the messages held in uiHandler.pendingMessages. Camera,
 * audio and storage permissions are asked one at a time, starting in onCreate and continuing in
 * onRequestPermissionsResult. Connection losses drive reconnectAttempts, checkConnection and
 * showSnackbar, and code 15 resets them.
 */
package com.elvalio.revechatsdk.ui.activity;

import actions.PositiveClickListener;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import callui.NegativeClickListener;
import call.VideoCallFragment;
import call.VoiceCallFragment;

import com.google.android.gms.internal.mlkit_vision_face.ChatSdkLog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.ChatVisitorSession;
import com.google.firebase.crashlytics.internal.common.ChatSdkConfig;
import com.elvalio.itelmobiledialer.base.ReconnectTask;
import com.elvalio.revechatsdk.R;
import com.elvalio.revechatsdk.data.remote.connection.ConnectionManager;
import com.elvalio.revechatsdk.model.chat.ChatAgent;
import com.elvalio.revechatsdk.model.chat.ChatSession;
import com.elvalio.revechatsdk.state.ConnectionState;
import com.elvalio.revechatsdk.ui.UIManager;
import com.elvalio.revechatsdk.webrtc.WebRTCHandler;

import dialogclicks.ClickListener;

import entities.ChatMessage;

import handlers.ChatFragmentHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.Vector;

import outgoing.VisitorSentMessage;

import peer.SupportChatConnection;

import receivers.CreditCardReceiver;

import session.SessionInfo;

/**
 * Implements Handler.Callback so that mainHandler, created with this activity as its callback,
 * hands every message to handleMessage on the thread that ran onCreate.
 */
public class ReveChatActivity extends AppCompatActivity implements Handler.Callback {

   /**
    * Set true in onResume and, on pause, to PowerManager.isInteractive(). Code 13 treats a false
    * value like a manual close: it shows the ended view instead of reconnecting.
    */
   public boolean screenInteractive;
   public RelativeLayout rootLayout;
   public Snackbar snackbar;
   /**
    * Set by codes 6 and 9. When it is true, onBackPressed marks the chat closed manually and
    * disconnects SupportChatConnection.
    */
   public boolean offline = false; //if offline message will be sent
   public boolean initialized = true, chatClosedManually = false;
   /**
    * Counted in code 13 only while ChatSdkConfig.isNetworkUp(this) is true, and reset to 0 by code
    * 15. The first loss reconnects at once and later ones wait 10 seconds.
    */
   public int reconnectAttempts = 0;
   /**
    * Registered for CONNECTIVITY_ACTION in onCreate and unregistered in onDestroy. The two calls
    * must stay paired, because unregisterReceiver throws IllegalArgumentException for a receiver
    * that is not registered.
    */
   public final CreditCardReceiver connectivityReceiver = new CreditCardReceiver(this);
   /**
    * Receives every screen-switch message built here. Its activity field is set in onCreate and
    * set to null in onDestroy.
    */
   public final ChatFragmentHandler uiHandler = new ChatFragmentHandler(this);
   public final String tag = getClass().getSimpleName();
   public Toolbar toolbar;
   /**
    * Null until the first onCreate and again after onDestroy, so anything posting to it must
    * expect null.
    */
   public static Handler mainHandler;
   /**
    * Holds the most recently created activity. Code 13 reads it to find the focused view whose
    * keyboard is hidden.
    */
   public static ReveChatActivity instance = null;
   public ReveChatActivity currentActivity;
   /**
    * Set only in onDestroy. After that, checkConnection does nothing.
    */
   public boolean destroyed = false;
   /**
    * Static, so it covers whichever instance ran onResume or onPause last. It is true between
    * those two calls.
    */
   public static boolean isActivityVisible;

   @Override
   public final void onResume() {
      super.onResume();
      uiHandler.paused = false;
      // deliver the messages that were queued while the activity was paused
      Vector pendingMessages = uiHandler.pendingMessages;
      // Taking index 0 each time re-sends the held messages in the order they were stored. Each
      // message is removed before it is sent again.
      while (pendingMessages.size() > 0) {
         Message message = (Message) pendingMessages.elementAt(0);
         pendingMessages.removeElementAt(0);
         uiHandler.sendMessage(message);
      }
      isActivityVisible = true;
      // Clears every notification this app has posted once the chat is in the foreground.
      NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      nManager.cancelAll();
      screenInteractive = true;
   }

   @Override
   public final void onPause() {
      super.onPause();
      uiHandler.paused = true;
      isActivityVisible = false;
      // A pause caused by the screen turning off leaves screenInteractive false, so a connection
      // loss reported afterwards ends the chat view rather than reconnecting.
      PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
      screenInteractive = pm.isInteractive();
   }

   @Override
   public final void onStop() {
      super.onStop();
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Request codes are 2 for camera, 1 for audio and 3 for external storage. A grant chains to
      // the next request: camera leads to audio, and audio leads to storage, each only if still
      // missing. Any storage result leads to audio if still missing. If a request is cancelled,
      // grantResults is empty and nothing is set.
      switch (requestCode) {
         case 2: {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               // Tells WebRTCHandler the camera may be used before the audio request, if any, is
               // made.
               WebRTCHandler.INSTANCE.setCameraPermissionGranted(true);
               String constantsTag = config.Constants.TAG;

               if(ContextCompat.checkSelfPermission(this,
                       Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                  //permission is not granted, so we need to request permission from the user
                  requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            }
            return;
         }
         case 1:{
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               // Tells WebRTCHandler media may be used. The storage request that follows is the
               // last step of the chain started in onCreate.
               WebRTCHandler.INSTANCE.setMediaPermissionGranted(true);
               String constantsTag = config.Constants.TAG;

               //Now we need to check access to write permission
               if(ContextCompat.checkSelfPermission(this,
                       Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                  //permission is not granted, so we need to request permission from the user
                  requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
               // permission was not granted
               Log.d(tag, "Camera Permission Denied");
            }
            return;
         }
         case 3:{
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               String constantsTag = config.Constants.TAG;
            }
            // A denied storage request still leads to the audio check. Only a cancelled request,
            // which gives an empty grantResults, ends the chain here.
            if (grantResults.length > 0 && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
               requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Every screen is placed in R.id.container, which currentFragment and the fragment lookups
      // in codes 15 and showSnackbar read.
      setContentView(R.layout.revechatsdk_activity_chat);
      rootLayout = findViewById(R.id.parentLayout);

      FrameLayout fragmentContainer = findViewById(R.id.container);
      fragmentContainer.setVisibility(View.VISIBLE);

      toolbar = findViewById(R.id.my_toolbar);
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null) {
         getSupportActionBar().setTitle(getString(R.string.revechatsdk_title_chat_window));
         getSupportActionBar().setDisplayShowHomeEnabled(true);
         getSupportActionBar().setDisplayShowTitleEnabled(false);
         getSupportActionBar().setElevation(0f);
      }


      // The toolbar's back arrow is handled by NavigationClickListener, built with this activity
      // and 2.
      toolbar.setNavigationOnClickListener(new com.elvalio.itelmobiledialer.ui2.rates.NavigationClickListener(this, 2));

      // mainHandler and instance are set before any message can be handled, so handleMessage may
      // rely on instance not being null.
      mainHandler = new Handler(this);
      instance = this;
      // Installs CrashReporter for this activity before the first screen or any permission
      // request.
      com.elvalio.revechatsdk.reportcrash.CrashReporter.install(this);

      // The first screen is fragment_type 3. fragment_message is 1 or 2 depending on ChatSdkConfig.isNetworkUp(this),
      // the same check that gates reconnecting in checkConnection and code 13.
      Bundle bundle = new Bundle();
      bundle.putInt("fragment_type", 3);
      if (ChatSdkConfig.isNetworkUp(this)) {
         bundle.putInt("fragment_message", 1);
      } else {
         bundle.putInt("fragment_message", 2);
      }

      // The first screen goes through uiHandler like every later switch, so a pause before it is
      // handled follows the same path.
      Message msg = new Message();
      msg.setData(bundle);
      uiHandler.sendMessage(msg);

      // Paired with unregisterReceiver in onDestroy.
      IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
      registerReceiver(connectivityReceiver, filter);
      uiHandler.activity = this;
      initialized = true;
      currentActivity = this;
      // Only one request is made here at a time: camera first, then storage, then audio. The rest
      // follow from onRequestPermissionsResult with codes 2, 3 and 1.
      if (ContextCompat.checkSelfPermission(this,
              Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
         //permission is not granted, so we need to request permission from the user
         requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
      else {
         String constantsTag = config.Constants.TAG;
         WebRTCHandler.INSTANCE.setCameraPermissionGranted(true);
      }

      // Storage is asked for only when the camera is already granted, so two requests are never
      // opened in one onCreate. For example, with nothing granted: camera (2) is asked here; its
      // grant asks audio (1); that grant asks storage (3); the storage result finds audio granted
      // and stops.
      if (ContextCompat.checkSelfPermission(this,
              Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
         //permission is not granted, so we need to request permission from the user
         if (ContextCompat.checkSelfPermission(this,
                 Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
      } else {
         String constantsTag = config.Constants.TAG;
      }

      // Audio is asked for here only when camera and storage are both granted. Otherwise the
      // request comes from onRequestPermissionsResult.
      if (ContextCompat.checkSelfPermission(this,
              Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
         //permission is not granted, so we need to request permission from the user
         if (ContextCompat.checkSelfPermission(this,
                 Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                 && ContextCompat.checkSelfPermission(this,
                 Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
      } else {
         String constantsTag = config.Constants.TAG;
         WebRTCHandler.INSTANCE.setMediaPermissionGranted(true);
      }

      // Any exception here is ignored and leaves ChatSdkConfig.channel and ChatSdkConfig.deviceToken unchanged. That covers a null
      // ChatVisitorSession.current or a field that is not a String.
      try {
         SessionInfo sessionInfo = ChatVisitorSession.current;
         ChatSdkConfig.channel = (String) sessionInfo.token;
         Object extras = sessionInfo.extras;
         ChatSdkConfig.deviceToken = (String) sessionInfo.deviceToken;
      } catch (Exception ignored) {
      }

   }

   @Override
   public final boolean handleMessage(Message msg) {
      Bundle bundle;
      int refreshCode;
      String visitor_id;

      // Returning true marks a message handled. Unknown codes, including 17 and 21 to 24, return
      // false, which lets Handler fall back to its own handleMessage.
      switch (msg.what) {
         case 1:
            // visitor_id is written only when none is stored, so later values of ChatVisitorSession.current.visitorId
            // never replace it. Storing null through putString removes the key, so it would be
            // tried again on the next message.
            if (getSharedPreferences("chat_preferences", MODE_PRIVATE).getString(
                    "visitor_id", null) == null) {
               visitor_id = (String) ChatVisitorSession.current.visitorId;

               SharedPreferences.Editor editor = getSharedPreferences(
                       "chat_preferences", MODE_PRIVATE).edit();
               editor.putString("visitor_id", visitor_id);
               editor.apply();
            }

            // Code 1 switches to fragment_type 8 unless the closed-chat screen is already showing,
            // so a closed chat is not replaced.
            if (!(currentFragment() instanceof screens.ClosedChatFragment)) {
               bundle = new Bundle();
               Message message = new Message();
               bundle.putInt("fragment_type", 8);
               message.setData(bundle);
               uiHandler.sendMessage(message);
            }
            break;
         // Code 2 stores the visitor id just as code 1 does, then shows fragment_type 1. Code 3
         // shows the same screen without touching the preferences.
         case 2:
            if (getSharedPreferences("chat_preferences", MODE_PRIVATE).getString(
                    "visitor_id", null) == null) {
               visitor_id = (String) ChatVisitorSession.current.visitorId;

               SharedPreferences.Editor editor = getSharedPreferences(
                       "chat_preferences", MODE_PRIVATE).edit();
               editor.putString("visitor_id", visitor_id);
               editor.apply();
            }

            bundle = new Bundle();
            Message message1 = new Message();
            bundle.putInt("fragment_type", 1);
            message1.setData(bundle);
            uiHandler.sendMessage(message1);
            break;
         case 3:
            bundle = new Bundle();
            message1 = new Message();
            bundle.putInt("fragment_type", 1);
            message1.setData(bundle);
            uiHandler.sendMessage(message1);
            break;
         // Code 4 switches to fragment_type 7.
         case 4:
            bundle = new Bundle();
            message1 = new Message();
            bundle.putInt("fragment_type", 7);
            message1.setData(bundle);
            uiHandler.sendMessage(message1);
            refreshCode = chatui.MainChatFragment.REFRESH_CODE;
            break;
         // Code 5 picks the screen from the queue position. For example, getQueueNo() of 4 sends
         // fragment_type 3 with fragment_message 3 and queue_no 4, while 0 or less sends the
         // offline screen (type 2) with the decline title.
         case 5:
            final int queueNumber = ChatSession.INSTANCE.getQueueNo();
            if (queueNumber > 0) {
               bundle = new Bundle();
               bundle.putInt("fragment_type", 3);
               bundle.putInt("fragment_message", 3);
               bundle.putInt("queue_no", queueNumber);
               Message message = new Message();
               message.setData(bundle);
               uiHandler.sendMessage(message);
            } else {
               bundle = new Bundle();
               bundle.putInt("fragment_type", 2);
               bundle.putString("title_message",
                       getString(R.string.revechatsdk_header_offline_window_decline));
               Message message = new Message();
               message.setData(bundle);
               uiHandler.sendMessage(message);
            }
            break;
         // Code 6 shows the same decline screen as a code 5 with no queue position, and also sets
         // offline.
         case 6:
            bundle = new Bundle();
            bundle.putInt("fragment_type", 2);
            bundle.putString("title_message",
                    getString(R.string.revechatsdk_header_offline_window_decline));
            Message message = new Message();
            message.setData(bundle);
            uiHandler.sendMessage(message);

            offline = true;
            break;
         // Code 7 adds the visitor's outgoing message as a type 1 ChatMessage. It is built from
         // the content's string form and the text, each replaced by "" when null, and the current
         // time. The message id is replaced only when messageToSend carries one.
         case 7:
            final VisitorSentMessage messageToSend = (VisitorSentMessage) msg.obj;
            ArrayList messages = messaging.ChatMessageTask.messages;
            Log.i("ChatMessageTask", "createSendingMessage: " + messageToSend.toString());
            final String messageId = messageToSend.messageId;

            final String text = messageToSend.getText();
            final Object content = messageToSend.content;
            final String contentStr = content != null ? content.toString() : "";

            ChatMessage chatMessage = new ChatMessage(1,
                    contentStr,
                    text != null ? text : "",
                    System.currentTimeMillis());

            if (messageId != null) {
               chatMessage.id = messageId;
            }
            messaging.ChatMessageTask.addMessage(this, chatMessage);
            refreshCode = chatui.MainChatFragment.REFRESH_CODE;

            // Rebuilds the options menu after the message list changes.
            supportInvalidateOptionsMenu();
            break;
         // Code 8 follows an agent message: it rebuilds the menu and plays msg_rcv.mp3 from the
         // assets.
         case 8:
            Log.e("agent msg", "recieved!");
            supportInvalidateOptionsMenu();
            ArrayList messages1 = messaging.ChatMessageTask.messages;

            // play the incoming message sound unless the ringer is muted
            MediaPlayer player = null;
            AssetFileDescriptor descriptor = null;
            try {
               player = new MediaPlayer();
               descriptor = getAssets().openFd("msg_rcv.mp3");
               player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                       descriptor.getLength());
               // A ring volume of 0 releases the player unplayed. A started player is not released
               // here: it is passed with 0 to SoundCompletionListener.
               if (((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_RING) != 0) {
                  player.setAudioStreamType(AudioManager.STREAM_RING);
                  player.prepare();
                  player.setOnCompletionListener(new messaging.SoundCompletionListener(player, 0));
                  player.start();
               } else {
                  player.release();
               }
            } catch (Exception e) {
               ChatSdkLog.error("playSound: " + e.getMessage());
               if (player != null) {
                  player.release();
               }
            } finally {
               if (descriptor != null) {
                  try {
                     descriptor.close();
                  } catch (java.io.IOException ignored) {
                  }
               }
            }
            break;
         // Code 9 shows the offline screen with the plain offline title instead of the decline
         // title, and sets offline.
         case 9:
            bundle = new Bundle();
            bundle.putInt("fragment_type", 2);
            bundle.putString("title_message",
                    getString(R.string.revechatsdk_header_offline_window));
            Message message3 = new Message();
            message3.setData(bundle);
            uiHandler.sendMessage(message3);

            offline = true;
            break;
         // Codes 10 and 11 both add an entry with the agent_typing text, as ChatMessage type 9 and
         // type 10 respectively.
         case 10:
            messaging.ChatMessageTask.addMessage(this,
                    new ChatMessage(9,
                            getString(R.string.revechatsdk_agent_typing),
                            System.currentTimeMillis()));
            refreshCode = chatui.MainChatFragment.REFRESH_CODE;
            break;
         case 11:
            messaging.ChatMessageTask.addMessage(this,
                    new ChatMessage(10,
                            getString(R.string.revechatsdk_agent_typing),
                            System.currentTimeMillis()));
            refreshCode = chatui.MainChatFragment.REFRESH_CODE;
            break;
         // Code 12 adds a type 4 entry made of the chat_transferred string, a space and
         // ChatAgent.INSTANCE.getAgentName(). It then shows fragment_type 1.
         case 12:
            messaging.ChatMessageTask.addMessage(this,
                    new ChatMessage(4,
                            getString(R.string.revechatsdk_chat_transferred) + " "
                                    + ChatAgent.INSTANCE.getAgentName(), System.currentTimeMillis()));
            refreshCode = chatui.MainChatFragment.REFRESH_CODE;

            Bundle bundle1 = new Bundle();
            Message message2 = new Message();
            bundle1.putInt("fragment_type", 1);
            message2.setData(bundle1);
            uiHandler.sendMessage(message2);
            break;
         case 13:
            ChatSdkLog.debug("isChatClosedManually:" + chatClosedManually);
            // Either flag ends handling here, before the loss is shown or counted. The ended view
            // appears only when the main chat fragment is in the container.
            if (chatClosedManually || !screenInteractive) {
               Fragment fragment = currentFragment();
               if (fragment != null && fragment instanceof chatui.MainChatFragment) {
                  // the chat is over: hide the input bar and show the closed-chat view
                  chatui.MainChatFragment mainChatFragment = (chatui.MainChatFragment) fragment;
                  mainChatFragment.chatInputLayout.setVisibility(View.GONE);
                  mainChatFragment.chatEndedLayout.setVisibility(View.VISIBLE);
                  try {
                     // Failures while hiding the keyboard are ignored, so the ended view stays
                     // shown either way.
                     InputMethodManager imm = (InputMethodManager) instance.getSystemService(
                             Context.INPUT_METHOD_SERVICE);
                     View view = instance.getCurrentFocus();
                     if (view != null) {
                        imm.hideSoftInputFromWindow(instance.getCurrentFocus().getWindowToken(),
                                0);
                     }
                  } catch (Exception ignored) {
                  }
               }
               return true;
            }
            // When the loss is reported, a connection screen gets fragment_message 4 and any other
            // screen gets the connection-problem snackbar.
            Fragment fragment = currentFragment();
            if (fragment instanceof chatui.ConnectionFragment) {
               Bundle connectionUpdated = new Bundle();
               connectionUpdated.putInt("fragment_message", 4);
               ((chatui.ConnectionFragment) fragment).updateFragment(connectionUpdated);
            } else {
               showSnackbar(getString(R.string.revechatsdk_common_connection_problem));
            }

            // No reconnect is tried while ChatSdkConfig.isNetworkUp(this) is false, and such losses are not counted.
            if (!ChatSdkConfig.isNetworkUp(this)) return true;

            // For example, the first loss sets the count to 1 and calls checkConnection at once. A
            // second loss before code 15 sets it to 2 and schedules a ReconnectTask, built with
            // this activity and 14, after 10000 ms.
            reconnectAttempts++;
            if (reconnectAttempts == 1) {
               checkConnection();
            } else {
               // later attempts are retried after 10 seconds
               new Timer().schedule(new ReconnectTask(this, 14), 10000L);
            }
            break;
         // Code 14 adds a type 4 agent-joined entry and shows fragment_type 1.
         case 14:
            ChatMessage joinMessage = new ChatMessage(4,
                    getString(R.string.revechatsdk_agent_join_chat), System.currentTimeMillis());
            refreshCode = chatui.MainChatFragment.REFRESH_CODE;
            messaging.ChatMessageTask.addMessage(this, joinMessage);

            bundle = new Bundle();
            message1 = new Message();
            bundle.putInt("fragment_type", 1);
            message1.setData(bundle);
            uiHandler.sendMessage(message1);
            break;
         // Code 15 resets the loss count. If a snackbar was ever shown, it is dismissed and the
         // message input made focusable again, undoing showSnackbar. The snackbar field is kept,
         // so showSnackbar reuses it later.
         case 15:
            reconnectAttempts = 0;
            if (snackbar != null) {
               snackbar.dismiss();
               if (currentFragment() instanceof chatui.MainChatFragment) {
                  final FragmentManager fm = getSupportFragmentManager();
                  // This lookup uses the same container as currentFragment, so the instanceof
                  // check above ensures pcf is not null.
                  final chatui.MainChatFragment pcf = (chatui.MainChatFragment) fm.findFragmentById(
                          R.id.container);
                  pcf.messageInput.setFocusable(true);
               }
            }
            break;
         // Codes 16, 18, 19, 20 and 25 only switch screens, to fragment_types 4, 5, 6, 9 and 10
         // respectively.
         case 16:
            bundle = new Bundle();
            message1 = new Message();
            bundle.putInt("fragment_type", 4);
            message1.setData(bundle);
            uiHandler.sendMessage(message1);
            break;
         case 18:
            bundle = new Bundle();
            message1 = new Message();
            bundle.putInt("fragment_type", 5);
            message1.setData(bundle);
            uiHandler.sendMessage(message1);
            break;
         case 19:
            bundle = new Bundle();
            message1 = new Message();
            bundle.putInt("fragment_type", 6);
            message1.setData(bundle);
            uiHandler.sendMessage(message1);
            break;
         case 20:
            bundle = new Bundle();
            message1 = new Message();
            bundle.putInt("fragment_type", 9);
            message1.setData(bundle);
            uiHandler.sendMessage(message1);
            break;
         case 25:
            bundle = new Bundle();
            message1 = new Message();
            bundle.putInt("fragment_type", 10);
            message1.setData(bundle);
            uiHandler.sendMessage(message1);
            break;
         // Codes 27 and 26 show dialogs that cannot be cancelled. Their only button is handled by
         // ClickListener with this activity and 4 or 5, and they return true directly.
         case 27:
            int adResId = R.string.revechatsdk_unauthorised;
            int msgResId = R.string.revechatsdk_auth_issue;
            ChatSdkLog.debug(getString(adResId));
            androidx.appcompat.app.AlertDialog.Builder builder2 = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder2.setTitle(adResId);
            builder2.setMessage(msgResId);
            builder2.setCancelable(false);
            builder2.setPositiveButton(R.string.revechatsdk_common_btn_ok,
                    new ClickListener(this, 4));
            builder2.show();
            return true;
         case 26:
            adResId = R.string.revechatsdk_ban;
            msgResId = R.string.revechatsdk_ban_message;
            ChatSdkLog.debug(getString(R.string.revechatsdk_banned));
            androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder1.setTitle(adResId);
            builder1.setMessage(msgResId);
            builder1.setCancelable(false);
            builder1.setPositiveButton(R.string.revechatsdk_common_btn_ok,
                    new ClickListener(this, 5));
            builder1.show();
            return true;
         default:
            return false;
      }
      return true;
   }


   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);

      // Only request code 9001 is logged. Any other result is passed to the superclass alone.
      if (requestCode == 9001) {
         String text = "onActivityResult: " + requestCode + " " + resultCode + " " + intent;
         Log.e(tag, text);
      }
   }

   @Override
   public final void onBackPressed() {
      Fragment fragment = currentFragment();
      List<Fragment> fragments = getSupportFragmentManager().getFragments();
      // Every fragment in the manager is checked, not only the one in the container. Voice call
      // and chat fragments return to the chatting interface, and a video call asks for
      // confirmation, with PositiveClickListener (that fragment and 21) and NegativeClickListener
      // (0).
      for (Fragment f : fragments) {
         if (f != null && f instanceof VoiceCallFragment) {
            VoiceCallFragment vcf = (VoiceCallFragment) f;
            UIManager.INSTANCE.showChattingInterface();
         } else if (f != null && f instanceof VideoCallFragment) {
            Fragment vcf = (VideoCallFragment) f;
            new AlertDialog.Builder(vcf.requireActivity())
                    .setTitle(vcf.getString(R.string.revechatsdk_video_call))
                    .setMessage(vcf.getString(R.string.revechatsdk_end_video_call))
                    .setPositiveButton(vcf.getString(R.string.revechatsdk_common_btn_yes),
                            new PositiveClickListener(vcf, 21))
                    .setNegativeButton(vcf.getString(R.string.revechatsdk_common_btn_no),
                            new NegativeClickListener(0))
                    .create()
                    .show();
         } else if (f != null && f instanceof callui.ChatFragment) {
            callui.ChatFragment chatFragment = (callui.ChatFragment) f;
            UIManager.INSTANCE.showChattingInterface();
         }
      }

      // Default back handling runs only when the container holds none of the three call or chat
      // fragments. After it, an offline chat is marked closed manually and disconnected.
      if (!(fragment instanceof VoiceCallFragment)
              && !(fragment instanceof VideoCallFragment)
              && !(fragment instanceof callui.ChatFragment)) {
         super.onBackPressed();
         if (offline) {
            chatClosedManually = true;
            SupportChatConnection.disconnect();
         }
      }

      // With the closed-chat screen showing, back always finishes the activity, after the default
      // handling above.
      if (fragment instanceof screens.ClosedChatFragment) {
         finish();
      }
   }

   public final void checkConnection() {
      // Does nothing after onDestroy or while ChatSdkConfig.isNetworkUp(this) is false. It acts only on DISCONNECTED,
      // so a connection that is already opening or open is left alone.
      if (!destroyed && ChatSdkConfig.isNetworkUp(this)) {
         if (ConnectionManager.INSTANCE.getCurrentWebSocketConnectionState() == ConnectionState.DISCONNECTED) {
            // On the connection screen, fragment_message 1 updates it and no reconnect is started
            // here. On any other screen, the reconnecting snackbar is shown and
            // SupportChatConnection.reconnect is called.
            final Fragment fragment = currentFragment();
            if (fragment instanceof chatui.ConnectionFragment) {
               Bundle connectionUpdated = new Bundle();
               connectionUpdated.putInt("fragment_message", 1);
               ((chatui.ConnectionFragment) fragment).updateFragment(connectionUpdated);
            } else {
               showSnackbar(getString(R.string.revechatsdk_common_reconnecting));
               SupportChatConnection.reconnect(this);
            }
         }
      }
   }

   @Override
   public final void onDestroy() {
      // Any call is hung up first, and destroyed is set before the receiver and handlers are
      // detached, so checkConnection does nothing from then on.
      super.onDestroy();
      WebRTCHandler.INSTANCE.hangupCall();
      destroyed = true;

      unregisterReceiver(connectivityReceiver);
      mainHandler = null;

      uiHandler.activity = null;
   }

   /**
    * One indefinite Snackbar is created on first use and reused later. Its text is replaced
    * through the message view of the first child, a SnackbarContentLayout. While it shows, the
    * main chat input cannot take focus, until code 15 restores it.
    */
   public final void showSnackbar(String connecting) {
      if (snackbar == null) {
         snackbar = Snackbar.make(rootLayout, connecting, Snackbar.LENGTH_INDEFINITE);
      } else {
         ViewGroup snackBarView = (ViewGroup) snackbar.getView();
         SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackBarView.getChildAt(0);
         TextView tv = contentLayout.getMessageView();
         tv.setText(connecting);
      }

      if (currentFragment() instanceof chatui.MainChatFragment) {
         final FragmentManager fm = getSupportFragmentManager();
         final chatui.MainChatFragment pcf = (chatui.MainChatFragment) fm.findFragmentById(R.id.container);
         if (pcf != null) {
            pcf.messageInput.setFocusable(false);
         }
      }

      snackbar.show();
   }

   /**
    * Returns the fragment in R.id.container, or null when none has been added yet.
    */
   public final Fragment currentFragment() {
      return getSupportFragmentManager().findFragmentById(R.id.container);
   }
}
