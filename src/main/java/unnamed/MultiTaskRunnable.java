/*
 * Packs many unrelated deferred actions into one Runnable. Each instance holds a kind code and up
 * to four objects, and run() switches on the kind, casts those objects and performs one action.
 * The actions include relaying camera capture callbacks, calling WebRTC and image-store helpers,
 * resolving promises, releasing a texture surface, completing media-session futures, building a
 * media queue once all artwork is loaded, turning WebSocket messages into notifications, and
 * answering a media controller's connection request. Instances share no state with each other.
 * What target and arg1–arg3 mean depends only on kind, so callers must pass the types the matching
 * case casts to, or run() throws ClassCastException.
 */
package unnamed;

import android.app.Notification;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.camera.ImageStoreManager;
import com.oney.WebRTCModule.WebRTCModule;

import expo.modules.notifybackground.ConnectionService;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;

import org.json.JSONObject;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch of run(). Any value without its own case, including unlisted numbers,
     * falls to the default branch, which reads the objects as a WebRTC view, module, stream URL
     * and result holder.
     */
    public final int kind;
    /**
     * The main receiver of the action; its type depends on kind. For kind 4 it holds the name
     * string rather than an object.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Builds a kind-6 task that forwards a session command to the handler's executor.
     * requestRecord is accepted but not stored, and controller ends up in arg3.
     */
    public MultiTaskRunnable(RequestHandler requestHandler, RequestRecord requestRecord, String command, Bundle extras, MediaItemResult controller) {
        this.kind = 6;
        this.target = requestHandler;
        this.arg1 = command;
        this.arg2 = extras;
        this.arg3 = controller;
    }

    /**
     * Builds a kind-4 task. serviceHost is not stored, and name is kept in target.
     */
    public MultiTaskRunnable(ServiceHost serviceHost, String name, Double first, Double second, Boolean flag) {
        this.kind = 4;
        this.target = name;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = flag;
    }

    /**
     * General constructor used for every kind except 4 and 6. The kind comes last, and the four
     * objects must match the casts in that kind's case of run().
     */
    public MultiTaskRunnable(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0: {
                CameraCallbackHolder cameraCallbackHolder = (CameraCallbackHolder) this.target;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.arg1;
                CaptureRequest captureRequest = (CaptureRequest) this.arg2;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.arg3;

                // Forwards the completed capture to the holder's wrapped callback with the same
                // session, request and result, so the callback runs on whatever thread executes
                // this task.
                cameraCallbackHolder.callback.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
                return;
            }
            case 1: {
                CameraCallbackHolder cameraCallbackHolder = (CameraCallbackHolder) this.target;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.arg1;
                CaptureRequest captureRequest = (CaptureRequest) this.arg2;
                CaptureFailure captureFailure = (CaptureFailure) this.arg3;

                // Same forwarding as kind 0, but for a failed capture.
                cameraCallbackHolder.callback.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure);
                return;
            }
            case 14:
                // Delegates to the module's static helper with the track id, constraints map and
                // promise in that order, so the helper settles the promise.
                WebRTCModule.mediaStreamTrackApplyConstraints((WebRTCModule) this.target,
                        (String) this.arg1,
                        (ReadableMap) this.arg2,
                        (Promise) this.arg3);
                return;
            case 15:
                WebRTCModule.getUserMedia((WebRTCModule) this.target,
                        (ReadableMap) this.arg1,
                        (Callback) this.arg2,
                        (Callback) this.arg3);
                return;
            case 16: {
                PeerDescriptor peerDescriptor = (PeerDescriptor) this.target;
                SessionDescription sessionDescription = (SessionDescription) this.arg1;
                PeerConnection peerConnection = (PeerConnection) this.arg2;
                Promise promise = (Promise) this.arg3;

                // Resolves the promise with a map of two entries: sdpInfo, holding the SDP text
                // and its canonical type string, and transceiversInfo, built from the peer
                // connection through the descriptor's module.
                WritableMap sdpInfo = Arguments.createMap();
                WritableMap info = Arguments.createMap();
                sdpInfo.putString("sdp", sessionDescription.description);
                sdpInfo.putString("type", sessionDescription.type.canonicalForm());
                info.putArray("transceiversInfo", WebRTCModule.getTransceiversInfo(peerDescriptor.module, peerConnection));
                info.putMap("sdpInfo", sdpInfo);
                promise.resolve(info);

                return;
            }
            case 13: {
                TextureViewHolder holder = (TextureViewHolder) this.target;
                Surface oldSurface = (Surface) this.arg1;
                SurfaceCallback oldSurfaceCallback = (SurfaceCallback) this.arg2;
                ReleaseListener oldReleaseListener = (ReleaseListener) this.arg3;

                Tracer.debug("TextureViewImpl", "Safe to release surface.");
                // Disposes any pending disposable before the surface is released, and nulls the
                // field so a later run does not dispose it twice.
                Disposable disposable = holder.disposable;
                if (disposable != null) {
                    disposable.dispose();
                    holder.disposable = null;
                }

                oldSurface.release();

                // Clears the callback and listener only if they are still the ones captured when
                // this task was created. If a newer surface has installed its own callback in the
                // meantime, that callback is left untouched.
                if (holder.surfaceCallback == oldSurfaceCallback) {
                    holder.surfaceCallback = null;
                }
                if (holder.releaseListener == oldReleaseListener) {
                    holder.releaseListener = null;
                }

                return;
            }
            case 12: {
                SessionStubImpl sessionStubImpl = (SessionStubImpl) this.target;
                ListenerDispatch listenerDispatch = (ListenerDispatch) this.arg1;
                ControllerInfo controllerInfo = (ControllerInfo) this.arg2;
                List list = (List) this.arg3;

                // Dispatch is skipped once the session is released, so listeners never see a
                // released player.
                if (!sessionStubImpl.isReleased()) {
                    listenerDispatch.dispatch(sessionStubImpl.playerWrapper, controllerInfo, list);
                }
                return;
            }
            case 11: {
                SessionStubImpl sessionStubImpl = (SessionStubImpl) this.target;
                BaseFuture resultSink = (ResultSink) this.arg1;
                Acceptor acceptor = (Acceptor) this.arg2;
                ImageFuture imageFuture = (ImageFuture) this.arg3;
                // The sink is completed on every path: with null when the session is released or
                // the acceptor returns, and with the thrown error otherwise. Anything waiting on
                // it therefore does not hang.
                if (sessionStubImpl.isReleased()) {
                    resultSink.set(null);
                    return;
                }

                try {
                    acceptor.accept(imageFuture);
                    resultSink.set(null);
                    return;
                } catch (Throwable th) {
                    resultSink.setException(th);
                    return;
                }
            }
            case 7: {
                RequestHandler requestHandler = (RequestHandler) this.target;
                BaseFuture listenableFuture = (SessionFuture) this.arg1;
                PlaybackTask playbackTask = (PlaybackTask) this.arg2;
                RequestRecord requestRecord = (RequestRecord) this.arg3;
                try {
                    // The zero-millisecond timeout means a future that is not already done throws
                    // TimeoutException. That case, like cancellation or failure, only removes the
                    // request record and does not submit the task.
                    MediaItemResult result = (MediaItemResult) listenableFuture.get(0L, TimeUnit.MILLISECONDS);
                    // The controller is notified only while the request record is still active,
                    // but the result is submitted to the playback task either way.
                    if (requestHandler.isActive(requestRecord)) {
                        playbackTask.controller.onResult(playbackTask.commandId, false);
                    }
                    result.submit(playbackTask);
                    return;
                } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException unused) {
                    requestHandler.tracker.remove(requestRecord);
                    return;
                }
            }

            case 2: {
                SessionManager sessionManager = (SessionManager) this.target;
                AtomicBoolean skip = (AtomicBoolean) this.arg1;
                PendingCallback pendingCallback = (PendingCallback) this.arg2;
                AtomicBoolean skipped = (AtomicBoolean) this.arg3;

                // This runs under the manager's lock. The pending callback is handled only while
                // skip is unset; otherwise skipped is set instead of handling it.
                synchronized (sessionManager.lock) {
                    if (!skip.get()) {
                        sessionManager.handlePending(pendingCallback);
                        return;
                    }
                    skipped.set(true);
                    return;
                }
            }

            case 5:
                // Hands the tag and both callbacks to the image store's static helper; which
                // callback fires is decided there.
                ImageStoreManager.getBase64ForTag((ImageStoreManager) this.target, (String) this.arg1, (Callback) this.arg2, (Callback) this.arg3);
                return;
            case 9: {
                ControllerStub controllerStub = (ControllerStub) this.target;
                AtomicReference resultRef = (AtomicReference) this.arg1;
                ControllerInfo controllerInfo = (ControllerInfo) this.arg2;
                Latch latch = (Latch) this.arg3;

                // The connection result is stored before the latch opens. A thread waiting on the
                // latch can then read resultRef and find it already set.
                ConnectionResult connectionResult = controllerStub.sessionImpl.onConnect(controllerInfo);
                resultRef.set(connectionResult);
                latch.open();
                return;
            }
            case 4:
                throw null;
            case 10:
                // Kind 10 has its own method because of its length; see handleConnectionRequest.
                handleConnectionRequest();
                return;
            case 3: {
                okhttp3.WebSocket target = (okhttp3.WebSocket) this.target;
                ConnectionRecord record = (ConnectionRecord) this.arg1;
                ConnectionService svc = (ConnectionService) this.arg2;
                String msg = (String) this.arg3;

                // Drops messages from a socket that is no longer the record's current one, so a
                // replaced connection cannot post notifications.
                if (!ObjectsUtil.areEqual(target, record.target)) return;
                Account connectedPayload = record.account;

                JSONObject msgJson;
                try {
                    // Unparseable text is ignored without logging.
                    msgJson = new JSONObject(msg);
                } catch (Throwable th) {
                    return;
                }

                // The Android JSONObject.optString returns an empty string for a missing key, so a
                // message without a type reaches the default branch and is ignored.
                String type = msgJson.optString("type");
                if (type == null) return;
                // The case labels are string hash codes, and each case checks equals before
                // acting. A different string that shares a hash therefore returns without doing
                // anything.
                switch (type.hashCode()) {
                    case -1039689911:
                        if (!type.equals("notify")) {
                            return;
                        }
                        NotificationHelper notificationHelper = NotificationHelper.INSTANCE;
                        String userId = connectedPayload.userId;
                        // Runs under the helper singleton's lock, so history updates in the shared
                        // cache and posting are serialized across connections.
                        synchronized (notificationHelper) {
                            if (!new NotificationPoster(svc).manager.areNotificationsEnabled()) return;

                            JSONObject data = msgJson.optJSONObject("data");
                            if (data == null) {
                                data = new JSONObject();
                            }

                            // A missing kind counts as "message". Only "call" takes the
                            // incoming-call path; every other value builds a regular notification.
                            String kind = msgJson.optString("kind", "message");
                            if (ObjectsUtil.areEqual(kind, "call")) {
                                NotificationHelper.showIncomingCall(svc, userId, msgJson, data);
                                return;
                            }
                            String title = msgJson.optString("title", "Notify");
                            String body = msgJson.optString("body", "Новое сообщение");
                            String chatId = data.optString("chatId", "");

                            // The hash of userId, ":" and the chat id (or "hidden" when there is
                            // none) serves as notification id, content-intent request code and
                            // history key. Messages from the same user and chat therefore replace
                            // one notification and share one history.
                            String chatKey = chatId.length() == 0 ? "hidden" : chatId;
                            int hash = (userId + ":" + chatKey).hashCode();
                            String deepLink = "notify://open?user=" + userId;
                            if (chatId.length() > 0) {
                                deepLink = "notify://open?chat=" + chatId + "&user=" + userId;
                            }

                            String channel = msgJson.optString("channelId", "msg-notify");
                            // Urgent messages go to the "important" channel. Any other channel
                            // starting with "msg-", except "msg-silent", is renamed with a "msg2-"
                            // prefix; for example, the default "msg-notify" becomes "msg2-notify".
                            if (ObjectsUtil.areEqual(kind, "urgent")) {
                                channel = "important";
                            } else if (StringUtils.startsWith(channel, "msg-", false) && !channel.equals("msg-silent")) {
                                channel = "msg2-" + StringIndex.removePrefix(channel, "msg-");
                            }

                            NotificationBuilder builder = new NotificationBuilder(svc, channel);
                            int notificationIcon = NotificationHelper.getSmallIcon(svc);

                            builder.notification.icon = notificationIcon;
                            builder.contentTitle = NotificationBuilder.limitLength(title);
                            builder.contentText = NotificationBuilder.limitLength(body);
                            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                            builder.notification.when = System.currentTimeMillis();
                            builder.showWhen = true;
                            builder.contentIntent = NotificationHelper.createViewIntent(hash, svc, deepLink);
                            builder.priority = Notification.PRIORITY_HIGH;
                            builder.group = "notify-" + userId;

                            // System, reaction and urgent kinds use their own style; all other kinds get the conversation style
                            styled:
                            {
                                if (kind != null) {
                                    switch (kind.hashCode()) {
                                        case -887328209:
                                            if (kind.equals("system")) {
                                                builder.color = -10593050;
                                                builder.subText = NotificationBuilder.limitLength("Notify · системное");
                                                builder.category = "status";
                                                BigTextStyle bigStyle2 = new BigTextStyle(0);
                                                bigStyle2.bigText = NotificationBuilder.limitLength(body);
                                                builder.setStyle(bigStyle2);
                                                break styled;
                                            }
                                            break;
                                        case -867509719:
                                            if (kind.equals("reaction")) {
                                                builder.category = "social";
                                                builder.subText = NotificationBuilder.limitLength("Реакция");
                                                break styled;
                                            }
                                            break;
                                        case -836906175:
                                            if (kind.equals("urgent")) {
                                                builder.color = -47814;
                                                builder.colorized = true;
                                                builder.subText = NotificationBuilder.limitLength("Важно");
                                                builder.category = "alarm";
                                                builder.priority = Notification.PRIORITY_MAX;
                                                BigTextStyle bigStyle3 = new BigTextStyle(0);
                                                bigStyle3.bigContentTitle = NotificationBuilder.limitLength("⚠️ " + title);
                                                bigStyle3.bigText = NotificationBuilder.limitLength(body);
                                                builder.setStyle(bigStyle3);
                                                break styled;
                                            }
                                            break;
                                    }
                                }

                                // History for the conversation style is kept per notification hash
                                // in the helper's shared map. The list is created on first use and
                                // lives as long as the map does.
                                LinkedHashMap cache = NotificationHelper.channelCache;
                                Integer key = hash;
                                Object historyEntry = cache.get(key);

                                if (historyEntry == null) {
                                    historyEntry = new ArrayList();
                                    cache.put(key, historyEntry);
                                }

                                List list = (List) historyEntry;
                                String realSender = title;
                                String realText = body;
                                // A "Sender: text" body names the sender itself
                                int separator = StringIndex.indexOf(body, ": ", 0, false, 6);
                                // The body is split only when ": " appears at index 1 to 40 and
                                // the prefix differs from the title. For example, title "Group"
                                // with body "Sender: hi" gives separator 6, so the sender becomes
                                // "Sender" and the text "hi". A body starting with the title's own
                                // prefix is kept whole.
                                if (1 <= separator && separator < 41) {
                                    String prefix = body.substring(0, separator);
                                    if (!ObjectsUtil.areEqual(title, prefix)) {
                                        realSender = prefix;
                                        realText = body.substring(separator + 2);
                                    }
                                }

                                list.add(new Pair(realSender, realText));
                                // Keeps only the six newest entries by dropping from the front, so
                                // the notification shows at most the last six messages of that
                                // conversation.
                                while (list.size() > 6) {
                                    list.remove(0);
                                }

                                MessageBuilder messageBuilder = new MessageBuilder();
                                messageBuilder.name = "Ты";
                                messageBuilder.important = false;
                                MessagingStyle style = new MessagingStyle(messageBuilder);

                                // The conversation becomes a titled group as soon as one stored
                                // sender differs from the title; the scan stops at the first such
                                // entry.
                                if (!list.isEmpty()) {
                                    Iterator it = list.iterator();
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        }
                                        if (!ObjectsUtil.areEqual(((Pair) it.next()).getFirst(), title)) {
                                            style.conversationTitle = title;
                                            style.groupConversation = true;
                                            break;
                                        }
                                    }
                                }

                                int i = 0;
                                long baseTs = System.currentTimeMillis();
                                for (Object entry : list) {
                                    int next = i + 1;
                                    if (i < 0) {
                                        NullGuard.throwIndexOverflow();
                                        throw null;
                                    }
                                    Pair messagePair = (Pair) entry;
                                    String sender = (String) messagePair.getFirst();
                                    String text = (String) messagePair.getSecond();
                                    // Spaces messages one second apart, ending one second before
                                    // now. With three entries, i = 0, 1, 2 give base-3000,
                                    // base-2000 and base-1000, so the oldest entry is first.
                                    long messageTs = baseTs - (list.size() - i) * 1000L;

                                    MessageBuilder mb = new MessageBuilder();
                                    mb.name = sender;
                                    mb.important = false;
                                    MessageItem messageItem = new MessageItem(text, messageTs, mb);
                                    ArrayList messages = style.messages;
                                    messages.add(messageItem);
                                    if (messages.size() > 25) {
                                        messages.remove(0);
                                    }

                                    i = next;
                                }

                                builder.setStyle(style);
                                builder.category = "msg";
                            }

                            // A SecurityException from posting is swallowed, so the notification
                            // is simply not shown and the handler returns normally.
                            try {
                                new NotificationPoster(svc).post(null, hash, builder.build());
                            } catch (SecurityException unused) {
                            }
                            return;
                        }
                    case 108386723:
                        if (type.equals("ready")) {
                            // Marks this user's record in the service as ready and resets its
                            // attempt count to zero. If no record exists for the user, the message
                            // is ignored.
                            ConnectionRecord existing = svc.connections.get(connectedPayload.userId);
                            if (existing != null) {
                                existing.ready = true;
                                existing.attempts = 0;
                            }
                        }

                        return;
                    // "call:ended" and "call:taken" both break out of the switch to cancel the
                    // notification keyed by the message's callId; every other type has already
                    // returned.
                    case 858823326:
                        if (!type.equals("call:ended")) {
                            return;
                        }
                        break;
                    case 872295595:
                        if (!type.equals("call:taken")) {
                            return;
                        }
                        break;
                    default:
                        return;
                }
                String callId = msgJson.optString("callId");
                NotificationHelper.cancelNotification(svc, callId);
                return;
            }

            case 6: {
                RequestHandler requestHandler = (RequestHandler) this.target;
                String command = (String) this.arg1;
                Bundle extras = (Bundle) this.arg2;
                MediaItemResult controller = (MediaItemResult) this.arg3;
                // Only schedules the command on the handler's executor; the command itself runs
                // later inside SessionCommandTask.
                requestHandler.executor.execute(new SessionCommandTask(requestHandler, controller, command, extras));
                return;
            }
            case 8: {
                BrowserResult browserResult = (BrowserResult) this.target;
                AtomicInteger doneCount = (AtomicInteger) this.arg1;
                ArrayList mediaEntries = (ArrayList) this.arg2;
                ArrayList imageFutures = (ArrayList) this.arg3;

                // Each finished artwork future runs this task once, and only the run that brings
                // the shared counter to mediaEntries.size() builds the queue. The queue is
                // therefore built exactly once, after all images are done. imageFutures must be
                // index-aligned with mediaEntries, and its entries may be null when an item has no
                // artwork future.
                if (doneCount.incrementAndGet() != mediaEntries.size()) {
                    return;
                }

                // Builds one queue item per image future, at the same index in mediaEntries. A
                // failed or cancelled artwork load is logged and leaves the bitmap null, so the
                // item is still added.
                ArrayList queueItems = new ArrayList();
                for (int i = 0; i < imageFutures.size(); i++) {
                    ImageFuture imageFuture = (ImageFuture) imageFutures.get(i);
                    Bitmap bitmap = null;

                    if (imageFuture != null) {
                        try {
                            bitmap = (Bitmap) FutureUtil.getDone(imageFuture);
                        } catch (CancellationException | ExecutionException e) {
                            Logger.error("MediaSessionLegacyStub", "Failed to get bitmap", e);
                        }
                    }

                    MediaEntry mediaEntry = (MediaEntry) mediaEntries.get(i);

                    // An empty media id is passed on as null.
                    String mediaId = mediaEntry.mediaId.equals("") ? null : mediaEntry.mediaId;
                    ItemMetadata metadata = mediaEntry.metadata;

                    Bundle convertedExtras = metadata.extras;
                    CharSequence title = metadata.title;
                    CharSequence description = metadata.description;
                    CharSequence subtitle = metadata.subtitle;
                    AbstractCollection supportedActions = metadata.supportedCommands;
                    Integer mediaType = metadata.mediaType;
                    Integer folderType = metadata.folderType;
                    // The extras bundle is copied before keys are added, so the metadata's own
                    // bundle is not modified.
                    if (convertedExtras != null) {
                        convertedExtras = new Bundle(convertedExtras);
                    }

                    // A folder type of -1 counts as absent, just like null.
                    boolean hasFolderType = folderType != null && folderType.intValue() != -1;

                    boolean hasMediaType = mediaType != null;

                    if (hasFolderType || hasMediaType) {
                        if (convertedExtras == null) {
                            convertedExtras = new Bundle();
                        }

                        if (hasFolderType) {
                            convertedExtras.putLong("android.media.extra.BT_FOLDER_TYPE", MediaTypeCodes.toBtFolderType(folderType));
                        }

                        if (hasMediaType) {
                            convertedExtras.putLong("androidx.media3.session.EXTRAS_KEY_MEDIA_TYPE_COMPAT", mediaType.intValue());
                        }
                    }

                    // Custom browser action ids are added to the extras only when the item has
                    // supported commands. An empty collection leaves the extras untouched, and
                    // they may stay null.
                    if (!supportedActions.isEmpty()) {
                        if (convertedExtras == null) {
                            convertedExtras = new Bundle();
                        }

                        ArrayList customBrowserActionIds = new ArrayList(supportedActions);

                        convertedExtras.putStringArrayList("androidx.media.utils.extras.CUSTOM_BROWSER_ACTION_ID_LIST", customBrowserActionIds);
                    }

                    CharSequence displayTitle = metadata.displayTitle;
                    if (displayTitle == null) {
                        // Fill title, subtitle and description with the first three non-empty fields in preferred order
                        CharSequence[] sequences = new CharSequence[3];
                        int filled = 0;
                        int pos = 0;
                        // Walks the description keys in their array order and takes the first
                        // three non-empty values as title, subtitle and description. Keys not
                        // handled by the switch yield null and are skipped. If only two values are
                        // non-empty, description stays null.
                        while (filled < 3) {
                            String[] keys = MetadataKeys.DESCRIPTION_KEYS;
                            if (pos >= keys.length) {
                                break;
                            }
                            int nextPos = pos + 1;
                            String metadataKey = keys[pos];
                            CharSequence value;
                            switch (metadataKey) {
                                case "android.media.metadata.ARTIST":
                                    value = metadata.artist;
                                    break;
                                case "android.media.metadata.WRITER":
                                    value = metadata.writer;
                                    break;
                                case "android.media.metadata.DISPLAY_SUBTITLE":
                                    value = subtitle;
                                    break;
                                case "android.media.metadata.DISPLAY_DESCRIPTION":
                                    value = description;
                                    break;
                                case "android.media.metadata.COMPOSER":
                                    value = metadata.composer;
                                    break;
                                case "android.media.metadata.ALBUM":
                                    value = metadata.albumTitle;
                                    break;
                                case "android.media.metadata.TITLE":
                                    value = title;
                                    break;
                                case "android.media.metadata.ALBUM_ARTIST":
                                    value = metadata.albumArtist;
                                    break;
                                default:
                                    value = null;
                                    break;
                            }

                            if (!TextUtils.isEmpty(value)) {
                                sequences[filled] = value;
                                filled++;
                            }
                            pos = nextPos;
                        }

                        displayTitle = sequences[0];
                        subtitle = sequences[1];
                        description = sequences[2];
                    } else {
                        if (convertedExtras == null) {
                            convertedExtras = new Bundle();
                        }

                        // With an explicit display title, the plain title is kept in the extras
                        // under this key, while subtitle and description keep their metadata
                        // values.
                        convertedExtras.putCharSequence("androidx.media3.mediadescriptioncompat.title", title);
                    }

                    Uri iconUri = metadata.artworkUri;
                    Uri mediaUri = mediaEntry.requestMetadata.mediaUri;

                    DescriptionCompat desc = new DescriptionCompat(mediaId, displayTitle, subtitle, description, bitmap, iconUri, convertedExtras, mediaUri);
                    // The queue id is the item's index in mediaEntries.
                    long realPosition = i == -1 ? -1L : i;
                    queueItems.add(new QueueItem(null, desc, realPosition));
                }

                MediaItemStore mediaItemStore = (MediaItemStore) browserResult.owner;
                // The finished list replaces the queue on the owner's compat session in one call.
                MediaItemStore.updateQueue(mediaItemStore.compatSession, queueItems);
                return;
            }
            default: {
                View webView = (com.oney.WebRTCModule.WebRTCView) this.target;
                WebRTCModule module = (WebRTCModule) this.arg1;
                String streamUrl = (String) this.arg2;
                VideoResult videoResult = (VideoResult) this.arg3;

                try {
                    // Every outcome is posted to the view rather than delivered directly. A
                    // missing stream, a stream without video tracks and a thrown error each post
                    // StreamResult with their own code, and a found track posts TrackResult with
                    // the first video track.
                    MediaStream stream = module.getStreamForReactTag(streamUrl);
                    if (stream == null) {
                        Log.w(com.oney.WebRTCModule.WebRTCView.TAG, "Stream not found for URL: ".concat(streamUrl));
                        webView.post(new StreamResult(videoResult, 0));
                    } else {
                        VideoTrack videoTrack = stream.videoTracks.isEmpty() ? null : stream.videoTracks.get(0);
                        if (videoTrack == null) {
                            Log.w(com.oney.WebRTCModule.WebRTCView.TAG, "No video stream for react tag: ".concat(streamUrl));
                            webView.post(new StreamResult(videoResult, 1));
                        } else {
                            webView.post(new TrackResult(videoResult, 15, videoTrack));
                        }
                    }
                } catch (Throwable th2) {
                    Log.e(com.oney.WebRTCModule.WebRTCView.TAG, "Error getting video track for stream URL: ".concat(streamUrl), th2);
                    webView.post(new StreamResult(videoResult, 2));
                }
                return;
            }
        }
    }

    /**
     * Completes a media controller's pending connection. It removes the controller from the
     * pending set and asks the session to accept it, turning a rejection of a trusted controller
     * into an acceptance with default commands. It then registers the controller and sends the
     * connection bundle through the callback.
     */
    private final void handleConnectionRequest() {

        SessionHolder sessionHolder = (SessionHolder) this.target;
        ControllerInfo controllerInfo = (ControllerInfo) this.arg1;
        SessionStubImpl sessionStubImpl = (SessionStubImpl) this.arg2;
        ResultCallback resultCallback = (ResultCallback) this.arg3;

        SessionManager sessionManager = sessionHolder.connectedControllers;
        boolean connected = false;

        // The callback is closed on every path that does not end in a completed connection
        try {
            // Removal from the pending set happens first, so the controller leaves it even when a
            // later step returns early.
            sessionHolder.pendingControllers.remove(controllerInfo);
            if (sessionStubImpl.isReleased()) {
                return;
            }

            IBinder iBinder = ((ControllerBinder) controllerInfo.controllerCallback).stub.asBinder();
            ConnectionResult result = sessionStubImpl.onConnect(controllerInfo);
            boolean accepted = result.accepted;
            // An untrusted controller that the session rejects is turned away here; the finally
            // block then closes its callback.
            if (!accepted && !controllerInfo.trusted) {
                return;
            }
            if (!accepted) {
                DefaultPlaybackState defaultPlaybackState = DefaultPlaybackState.DEFAULT;
                SessionExtras sessionExtras = SessionExtras.DEFAULT;

                result = new ConnectionResult(true, defaultPlaybackState, sessionExtras, null, null, null);
            }
            // A repeated request is only logged; addController is still called with the new
            // command sets.
            if (sessionManager.isConnected(controllerInfo)) {
                Logger.warn("MediaSessionStub", "Controller " + controllerInfo + " has sent connection request multiple times");
            }
            sessionManager.addController(iBinder, controllerInfo, result.availableSessionCommands, result.availablePlayerCommands);
            ControllerEntry entry = sessionManager.getEntry(controllerInfo);
            if (entry == null) {
                Logger.warn("MediaSessionStub", "Ignoring connection request from unknown controller info");
                return;
            }

            SessionSettings sessionSettings = sessionStubImpl.playerWrapper;
            SessionUri sessionUri = sessionStubImpl.sessionUri;
            SessionExtras playerCommands = result.availablePlayerCommands;
            SessionUri resolvedUri = sessionHolder.resolveUri(sessionUri);
            MediaSession.Token token = ((ServiceRef) sessionStubImpl.legacyStub.compatSession.impl).sessionToken.token;

            // Custom layout, media button preferences and session extras come from the connection
            // result when it provides them, and fall back to the session's current values
            // otherwise.
            ActionList customLayout = result.customLayout;
            if (customLayout == null) {
                customLayout = sessionStubImpl.customLayout;
            }

            ActionList mediaButtonPreferences = result.mediaButtonPreferences;
            if (mediaButtonPreferences == null) {
                mediaButtonPreferences = sessionStubImpl.mediaButtonPreferences;
            }

            ActionList commandButtons = sessionStubImpl.commandButtons;
            DefaultPlaybackState sessionCommands = result.availableSessionCommands;
            SessionExtras availableCommands = sessionSettings.getCommands();
            Bundle tokenExtras = sessionStubImpl.sessionInfo.impl.extras;

            // The token extras are copied into a new bundle for the payload rather than shared.
            Bundle tokenExtrasCopy = new Bundle(tokenExtras);
            Bundle sessionExtras = result.sessionExtras;
            if (sessionExtras == null) {
                sessionExtras = sessionStubImpl.sessionExtras;
            }

            ConnectionPayload connectionPayload = new ConnectionPayload(1009001300, 8, sessionHolder, null, customLayout, mediaButtonPreferences, commandButtons, sessionCommands, playerCommands, availableCommands, tokenExtrasCopy, sessionExtras, resolvedUri, token);
            // The session can be released while the payload is built, so it is checked again
            // before anything is sent.
            if (sessionStubImpl.isReleased()) {
                return;
            }
            try {
                int sequenceNumber = entry.nextSequenceNumber();
                Bundle connectionBundle;
                // A RemoteCallbackMarker callback receives the payload wrapped in a binder. Any
                // other callback gets the payload serialized for the controller's interface
                // version.
                if (resultCallback instanceof RemoteCallbackMarker) {
                    connectionBundle = new Bundle();
                    connectionBundle.putBinder(ConnectionPayload.BINDER_KEY, new PayloadBinder(connectionPayload));
                } else {
                    connectionBundle = connectionPayload.toBundle(controllerInfo.interfaceVersion);
                }
                // connected becomes true only after onConnected returns. A RemoteException leaves
                // it false, so the finally block closes the callback.
                resultCallback.onConnected(sequenceNumber, connectionBundle);
                connected = true;
            } catch (RemoteException unused) {
            }
            if (connected) {
                // After a successful connection, the session callback is touched unless system
                // callbacks are suppressed and the controller is a system controller.
                if (!sessionStubImpl.suppressSystemCallbacks || !SessionStubImpl.isSystemController(controllerInfo)) {
                    sessionStubImpl.callback.getClass();
                }
            }
        } finally {
            if (!connected) {
                Closer.close(resultCallback);
            }
        }
    }
}
