/*
 * Builds and sends signed reporting requests for app startup and playback. Each report fills the
 * caller's map with common app and device fields in addCommonParameter and adds fields for its
 * event. genMapSign then strips null or empty values, adds a seconds timestamp, and adds a sign
 * computed natively over the key-sorted pairs. sendPost posts the map as a form body on a new
 * background thread. Playback reports first resolve the play URL through native getPlayInfo and
 * are dropped when that fails. The map is read on another thread after the call returns, so
 * callers should not change it afterwards.
 */
package com.syvotor.ytdecipher;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class YTDecipher {

    /**
     * Codes compared with the ytType value resolved from a play URL; each one selects a dsource
     * and the id key names in colloctionUpdate.
     */
    private static final String TYPE_SONG_ALBUM = "0";
    private static final String TYPE_SONG_COLUMN = "1";
    private static final String TYPE_LIVE = "2";
    private static final String TYPE_NEWS = "3";
    private static final String TYPE_LIVE_COLUMN = "4";

    //实时收藏上报
    public static final int UPDATE_COLLOCTION = 1;
    //播放时长上报
    public static final int UPDATE_DURATION = 2;
    //在线上报
    public static final int UPDATE_ONLINE = 3;
    //续播上报
    public static final int UPDATE_PLAY_CONTINUE = 4;

    /**
     * Request keys written by addCommonParameter; the manufacturer and model keys are filled only
     * when the caller has not already set them.
     */
    public static final String DSOURCE = "dsource";
    public static final String APPLICATION_CODE = "applicationcode";
    public static final String SOURCE_TYPE = "sourcetype";
    public static final String CHANNEL = "channel";
    public static final String UUID = "uuid";
    public static final String REPRODUCT_VERSION = "reproudctversion";
    public static final String DEVICE_TYPE = "devicetype";
    public static final String REDEVICEMANU_FATURER = "redevicemanufacturer";
    public static final String REDEVICE_MODEL = "redevicemodel";

    public static final String SIGNAL_STRENGTH = "signalstrength";
    /**
     * Sent under REPRODUCT_VERSION in every report.
     */
    private static final String VISION_NAME = "1.0";

    static {
        // Runs at class initialisation, so every native method below can be resolved before its
        // first call.
        System.loadLibrary("ytdecipher");
    }

    /**
     * 启动上报
     *
     * @param params 需要上报的参数
     */
    public static void startUpEvent(Map<String, String> params) {
        addCommonParameter(params, "startupv3");
        params.put("launchtype", "100");
        // Signing must come after every put, because the sign covers exactly the keys present at
        // that moment.
        genMapSign(params);
        sendPost(params);
    }

    /**
     * @param params       需要上报的参数
     * @param updateType   数据上报类型
     * @param listenedTime 收听的时长
     * @param playUrl      播放的源地址
     * @param speed        具体在播放器的点速
     * @param progress     现播放的具体进度
     */
    public static void playEvent(Map<String, String> params, int updateType, int listenedTime, String playUrl, String speed, String progress) {
        // A null result means no report is sent.
        final String playInfo = YTDecipher.getPlayInfo(playUrl);
        if (playInfo == null) {
            return;
        }
        String ytType;
        String contentId;
        String contentSubId;
        // For example "ytType=0&contenID=12&contenSubId=7" yields {"0", "12", "7"}.
        String[] strings = getInforBySeparator(playInfo);
        ytType = strings[0];
        contentId = strings[1];
        contentSubId = strings[2];
        // contentSubId may still be null here; removeMapEmptyValue later drops its keys before
        // signing.
        if (TextUtils.isEmpty(ytType) || TextUtils.isEmpty(contentId)) {
            return;
        }
        colloctionUpdate(params, listenedTime, updateType, ytType, contentId, contentSubId, speed, progress);
        genMapSign(params);
        sendPost(params);
    }

    /**
     * Splits on '&', then on the first '=' of each piece, so values may themselves contain '='.
     * Pieces with no '=' or an empty key are skipped, and unknown keys are ignored. For a repeated
     * key the last value wins, and a key that never appears stays null.
     */
    private static String[] getInforBySeparator(String info) {
        String[] inforarray = info.split("&");

        String ytType = null;
        String contentId = null;
        String contentSubId = null;
        for (String str : inforarray) {
            int index = str.indexOf('=');
            if (index > 0) {
                String key = str.substring(0, index);
                String value = str.substring(index + 1);
                if ("ytType".equals(key)) {
                    ytType = value;
                } else if ("contenID".equals(key)) {
                    contentId = value;
                } else if ("contenSubId".equals(key)) {
                    contentSubId = value;
                }
            }
        }
        return new String[]{ytType, contentId, contentSubId};
    }

    /**
     * For a ytType outside the five codes no branch runs, so only the playback fields after the
     * switch are added.
     */
    private static void colloctionUpdate(Map<String, String> map, int listenedTime, int updateType, String ytType, String contentId, String contentSunId, String speed, String progress) {
        switch (ytType) {
            case TYPE_SONG_ALBUM:
                addCommonParameter(map, "albumv3");
                map.put("songid", contentId);
                map.put("albumid", contentSunId);
                break;
            case TYPE_SONG_COLUMN:
                addCommonParameter(map, "columnv3");
                map.put("programid", contentId);
                map.put("columnid", contentSunId);
                // "1" and "2" (live column) tell the two cases apart under the shared dsource
                // "columnv3".
                map.put("type", "1");
                break;
            case TYPE_LIVE:
                addCommonParameter(map, "freqv3");
                map.put("freqid", contentId);
                break;
            case TYPE_NEWS:
                addCommonParameter(map, "newsv4");
                map.put("playlistid", contentId);
                map.put("audionewsid", contentSunId);
                map.put("playlisttype", "0");
                break;
            case TYPE_LIVE_COLUMN:
                addCommonParameter(map, "columnv3");
                map.put("programid", contentId);
                map.put("columnid", contentSunId);
                map.put("type", "2");
                break;
        }
        map.put("speed", speed);
        map.put("progress", progress);
        // listenduration carries the time only for duration reports. For example, updateType 2
        // with 35 gives "35", while any other type gives "-1".
        map.put("listenduration", updateType == UPDATE_DURATION ? String.valueOf(listenedTime) : "-1");
        map.put("actiontype", "" + updateType);
    }

    /**
     * The fixed fields are overwritten on every call, so a map reused across reports carries the
     * newest dsource. uuid is the native channel id concatenated with the native device id.
     */
    private static void addCommonParameter(Map<String, String> map, String dsource) {
        if (map == null) {
            map = new HashMap<>(20);
        }
        String channel = getChannelId();
        String uuid = channel + getDeviceId();
        map.put(DSOURCE, dsource);
        map.put(APPLICATION_CODE, "34000");
        map.put(SOURCE_TYPE, "2");
        map.put(CHANNEL, channel);
        map.put(UUID, uuid);
        map.put(REPRODUCT_VERSION, VISION_NAME);
        map.put(DEVICE_TYPE, "0");
        // Caller-supplied values win; otherwise the Build brand and model are used.
        if (!map.containsKey(REDEVICEMANU_FATURER)) {
            map.put(REDEVICEMANU_FATURER, Build.BRAND);
        }
        if (!map.containsKey(REDEVICE_MODEL)) {
            map.put(REDEVICE_MODEL, Build.MODEL);
        }
    }

    /**
     * Mutates the map in place, and it must be a HashMap for the cast to succeed. Empties are
     * removed first so they appear in neither the sign nor the body. The timestamp is added before
     * the sign so that it is covered by it.
     */
    private static void genMapSign(Map<String, String> map) {
        HashMap hashMap = (HashMap) removeMapEmptyValue(map);
        // Whole seconds: 1700000000123 ms becomes "1700000000".
        hashMap.put("timetemp", "" + System.currentTimeMillis() / 1000);
        hashMap.put("sign", getSignToken(hashMap));
    }

    /**
     * Keys are gathered first and removed afterwards, because removing through the map while
     * iterating its keySet would throw ConcurrentModificationException.
     */
    private static Map<String, String> removeMapEmptyValue(Map<String, String> map) {
        Iterator localIterator = map.keySet().iterator();
        List<String> list = new ArrayList();
        while (localIterator.hasNext()) {
            String str = (String) localIterator.next();
            if ((map.get(str) == null) || ("".equals(map.get(str)))) {
                list.add(str);
            }
        }
        for (String str : list) {
            map.remove(str);
        }
        return map;
    }

    /**
     * Sorts entries by key with String.compareTo and joins them as "key=value&", keeping the
     * trailing '&'. For example {b=2, a=1} gives "a=1&b=2&". The values here are not URL-encoded,
     * unlike in the posted body. The native createSign result is uppercased, and any exception
     * yields an empty sign.
     */
    private static String getSignToken(Map<String, String> map) {
        try {
            List<Map.Entry<String, String>> localList = new ArrayList(map.entrySet());
            Collections.sort(localList, new Comparator<Map.Entry<String, String>>() {
                public int compare(Map.Entry<String, String> paramAnonymousEntry1, Map.Entry<String, String> paramAnonymousEntry2) {
                    return ((String) paramAnonymousEntry1.getKey()).toString().compareTo((String) paramAnonymousEntry2.getKey());
                }
            });
            StringBuilder localStringBuilder = new StringBuilder();
            for (Map.Entry<String, String> item : localList) {
                if ((item.getKey() != null) || ("" != item.getKey())) {
                    localStringBuilder.append(item.getKey()).append("=").append(item.getValue()).append("&");
                }
            }
            String localObject = localStringBuilder.toString();
            return createSign(localObject).toUpperCase();
        } catch (Exception paramMap) {
        }
        return "";
    }

    /**
     * Each report gets its own thread, so the caller returns at once and never sees the outcome.
     * The body joins entries in the map's iteration order, which need not match the sorted order
     * used for signing. Values are URL-encoded as UTF-8, while keys are written as is.
     */
    private static void sendPost(final Map<String, String> map) {
        new Thread() {
            public void run() {
                HttpURLConnection localHttpURLConnection = null;
                try {
                    StringBuilder builder = new StringBuilder();
                    Iterator<?> localIterator = map.entrySet().iterator();
                    int size = map.size();
                    int k = 0;
                    while (localIterator.hasNext()) {
                        Map.Entry localEntry = (Map.Entry) localIterator.next();
                        // k counts the entries written, so no '&' follows the last entry.
                        builder.append(localEntry.getKey()).append("=").append(URLEncoder.encode(String.valueOf(localEntry.getValue()), "UTF-8")).append(k == size - 1 ? "" : "&");
                        k += 1;
                    }
                    String enSnedMap = builder.toString();
                    URL localURL = new URL(serverUrl);
                    localHttpURLConnection = (HttpURLConnection) localURL.openConnection();
                    localHttpURLConnection.setRequestMethod("POST");
                    // Connecting and reading are each limited to 10 seconds.
                    localHttpURLConnection.setConnectTimeout(10000);
                    localHttpURLConnection.setReadTimeout(10000);
                    localHttpURLConnection.setDoOutput(true);
                    localHttpURLConnection.setDoInput(true);
                    DataOutputStream localDataOutputStream = new DataOutputStream(localHttpURLConnection.getOutputStream());
                    // writeBytes keeps only the low byte of each char, which leaves the encoded
                    // values intact since URL encoding produces ASCII.
                    localDataOutputStream.writeBytes(enSnedMap);
                    localDataOutputStream.flush();
                    localDataOutputStream.close();
                    // Only a 200 response is read to the end, and its content is discarded; other
                    // codes fall through to the finally block.
                    if (localHttpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedInputStream localBufferedInputStream = new BufferedInputStream(localHttpURLConnection.getInputStream());
                        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
                        byte[] arrayOfByte = new byte[1024];
                        for (; ; ) {
                            int i = localBufferedInputStream.read(arrayOfByte);
                            if (i == -1) {
                                break;
                            }
                            localByteArrayOutputStream.write(arrayOfByte, 0, i);
                            localByteArrayOutputStream.flush();
                        }
                        localByteArrayOutputStream.close();
                        localBufferedInputStream.close();
                        return;
                    }
                } catch (Exception localException) {
                    // Failures are only printed; the report is not retried.
                    localException.printStackTrace();
                } finally {
                    if (localHttpURLConnection != null) {
                        // Runs on every path, including the early return after a successful read.
                        localHttpURLConnection.disconnect();
                    }
                }
            }
        }.start();
    }

    public native static String decrypt(String data);

    private native static String getDeviceId();


    public native static void initConfig(String appc, String devtype, String appVn);

    public native static String getPlayInfo(String liveAddress);

    private native static String getChannelId();

    private native static String createSign(String str);

    /**
     * Destination of every POST made by sendPost.
     */
    private static final String serverUrl = "https://report.example/collection";

}
