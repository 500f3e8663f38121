/*
 * Builds the signed, 3DES-encrypted XML request bodies for four kinds of calls to a barcode
 * service, and decrypts and parses its replies. Each builder sets the request type, then initParam
 * takes a timestamp and has generateKeyAndParams choose the key and body fields for that type.
 * generateBodyContentAndSign then writes the body XML and the sign string, which are hashed and
 * encrypted into a Req envelope serialized by XStream. The key, device ID and auth info live in
 * shared instance fields, and the last three are kept in SharedPreferences. A reply must be
 * decoded with the key left by the request that produced it, before another request is built.
 */
package cn.ixtatia.barcode;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.App;
import com.dordarex.duanxinfu.model.network.entity.ixtatia.req.IxtaTiaReq;
import com.dordarex.duanxinfu.model.network.entity.ixtatia.req.common.H;
import com.dordarex.duanxinfu.model.network.entity.ixtatia.res.ResEntity;
import com.dordarex.duanxinfu.model.network.entity.ixtatia.res.decoded.CodeDetailDecodedEntity;
import com.dordarex.duanxinfu.model.network.entity.ixtatia.res.decoded.CommonDecodedEntity;
import com.dordarex.duanxinfu.util.Logger;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.ConversionException;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IxtaTiaUtils {
    /**
     * Volatile so that the double-checked lock in getInstance never hands out a partly built
     * object; the first call runs init, which needs App.instance.
     */
    private static volatile IxtaTiaUtils instance;

    /**
     * First 16 characters of the decrypted GetAuthInfo reply; its bytes are the 3DES key for
     * ValidDecoder and GetBarcodeDetail, and it ends their sign string.
     */
    private String AUTH_INFO;
    private String DEVICE_ID;
    private String BATCH_ID;
    private String DECODE_LIB_ID;

    /**
     * Replaced on every request with a 24-byte 3DES key; decodeContent also uses whatever key the
     * last built request left here.
     */
    private byte[] key;
    private SimpleDateFormat sdf;
    private String IMEI;
    private String VER;
    /**
     * Alternating tag name and value, e.g. {"Ts", time, "Bc", barcode}; generateBodyContentAndSign
     * relies on the even length.
     */
    private String[] params;
    private String barcode;
    private long timeStamp;


    private String contentXml;
    private String sign;
    private String encryptedBody;
    private String commandName;
    private String signatureHash;
    private String mid;
    private IxtaTiaClientRequestType type;

    /**
     * Returned by decodeResEntity and decodeContent when there is nothing to decode; callers
     * compare against it rather than checking for null.
     */
    static final String FAILURE = "failure";


    public static IxtaTiaUtils getInstance() {
        if (instance == null) {
            synchronized (IxtaTiaUtils.class) {
                if (instance == null) {
                    instance = new IxtaTiaUtils();
                }
            }
        }
        return instance;
    }


    /**
     * Order matters: the timestamp must exist before the key and params are derived, and sign and
     * contentXml must exist before they are hashed and encrypted.
     */
    private void initParam() throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        timeStamp = System.currentTimeMillis();
        generateBodyContentAndSign();
        signatureHash = IxtaTiaBase64.encodeToString(MessageDigest.getInstance("MD5").digest(sign.getBytes()), 0);
        encryptedBody = IxtaTiaBase64.encodeToString(IxtaTiaThreeDES.encryptMode(key, contentXml.getBytes()), 0);
        commandName = type.toString();
        mid = timeStamp + "";
        Logger.logWarning("参数", contentXml);
    }

    /**
     * 获取请求体
     */
    public RequestBody getSerialNoRequest() throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        type = IxtaTiaClientRequestType.GetSerialNo;
        initParam();
        // The GetSerialNo header uses its own H type, which has no device ID argument, unlike
        // getCommonIxtaTiaReq.
        IxtaTiaReq<com.dordarex.duanxinfu.model.network.entity.ixtatia.req.get_serial_no.H> req = new IxtaTiaReq<>();
        req.H = new com.dordarex.duanxinfu.model.network.entity.ixtatia.req.get_serial_no.H(VER, commandName, mid, signatureHash);
        req.B = encryptedBody;
        return getRequestBody(getReqXml(req));
    }

    /**
     * Takes any request type, so the caller must first set any field that type reads, such as
     * barcode for GetBarcodeDetail.
     */
    public RequestBody getCommonRequestBody(IxtaTiaClientRequestType type) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.type = type;
        initParam();
        return getRequestBody(getReqXml(getCommonIxtaTiaReq()));
    }

    /**
     * 获取AuthInfo请求体
     */
    public RequestBody getAuthInfoRequestBody() throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        type = IxtaTiaClientRequestType.GetAuthInfo;
        initParam();
        return getRequestBody(getReqXml(getCommonIxtaTiaReq()));
    }

    @NonNull
    private IxtaTiaReq<H> getCommonIxtaTiaReq() {
        IxtaTiaReq<H> req = new IxtaTiaReq<>();
        req.H = new H(VER, commandName, DEVICE_ID, mid, signatureHash);
        req.B = encryptedBody;
        return req;
    }

    /**
     * 检验二维码解码器是否过期
     */
    public RequestBody getValidDecoderRequestBody() throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        type = IxtaTiaClientRequestType.ValidDecoder;
        initParam();
        return getRequestBody(getReqXml(getCommonIxtaTiaReq()));
    }

    /**
     * 检验码
     *
     * @param str 二维码内容
     */
    public RequestBody getVerifyTCodeRequestBody(String str) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        type = IxtaTiaClientRequestType.GetBarcodeDetail;
        // Stored before initParam because generateKeyAndParams reads it into the Bc field.
        this.barcode = str;
        initParam();
        return getRequestBody(getReqXml(getCommonIxtaTiaReq()));
    }


    /**
     * Builds the same envelope by hand from the type left by the previous builder call; Tid is
     * omitted when DEVICE_ID is empty, and commandName and mid are not updated.
     */
    public String getBody() throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        timeStamp = System.currentTimeMillis();
        Logger.logEmphasized("timeStamp==" + timeStamp);
        generateBodyContentAndSign();
        signatureHash = IxtaTiaBase64.encodeToString(MessageDigest.getInstance(
                "MD5").digest(sign.getBytes()), 0);
        encryptedBody = IxtaTiaBase64.encodeToString(IxtaTiaThreeDES.encryptMode(
                key, contentXml.getBytes()), 0);

        StringBuilder requestParamsXmlSB = new StringBuilder();
        requestParamsXmlSB
                .append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        requestParamsXmlSB.append("<Req>");
        requestParamsXmlSB.append("<H>");
        requestParamsXmlSB.append("<Ver>").append(VER).append("</Ver>");
        requestParamsXmlSB.append("<Cid>").append(type)
                .append("</Cid>");
        requestParamsXmlSB
                .append(TextUtils.isEmpty(DEVICE_ID) ? "" : "<Tid>" + DEVICE_ID + "</Tid>");
        requestParamsXmlSB.append("<Mid>").append(timeStamp)
                .append("</Mid>");
        requestParamsXmlSB.append("<Si>").append(signatureHash)
                .append("</Si>");
        requestParamsXmlSB.append("</H>");

        requestParamsXmlSB.append("<B>").append(encryptedBody).append("</B>");

        requestParamsXmlSB.append("</Req>");
        String body = requestParamsXmlSB.toString().replaceAll("\r", "")
                .replaceAll("\n", "");
        Logger.logWarning("参数", contentXml);
        return body;
    }

    /**
     * With GetSerialNo, the key is the MD5 of the timestamp string, and with GetAuthInfo, the MD5
     * of DEVICE_ID plus the timestamp. The other two types use the stored auth info.
     */
    private void generateKeyAndParams() throws NoSuchAlgorithmException {
        switch (type) {
            case GetSerialNo:
                key = MessageDigest.getInstance("MD5").digest(
                        (timeStamp + "").getBytes());
                // Cleared so the sign and header carry no device ID; it stays null for later
                // requests until saveDeviceID sets it again.
                DEVICE_ID = null;
                params = new String[]{"Ts", sdf.format(new Date(timeStamp)),
                        "Bc", BATCH_ID, "Did", IMEI};
                break;
            case GetAuthInfo:
                params = new String[]{"Ts", sdf.format(new Date(timeStamp))};
                key = MessageDigest.getInstance("MD5").digest(
                        (DEVICE_ID + timeStamp).getBytes());
                break;
            case ValidDecoder:
                params = new String[]{"Ts", sdf.format(new Date(timeStamp)),
                        "Did", DECODE_LIB_ID, "Eid", IMEI};
                // Needs AUTH_INFO of at least 16 bytes, as saveAuthInfo stores; a shorter or
                // missing value makes the copy below throw.
                key = AUTH_INFO.getBytes();
                break;
            case GetBarcodeDetail:
                params = new String[]{"Ts", sdf.format(new Date(timeStamp)),
                        "Bc", barcode, "Bt", "1"};
                key = AUTH_INFO.getBytes();
                break;
        }
        //3des key为24字节
        byte[] bytes = new byte[24];
        System.arraycopy(key, 0, bytes, 0, 16);
        System.arraycopy(key, 0, bytes, 16, 8);
        key = bytes;
    }

    /**
     * For GetBarcodeDetail with barcode "X", contentXml is <B><Ts>t</Ts><Bc>X</Bc><Bt>1</Bt></B>,
     * and sign is t + "X" + "1" + DEVICE_ID + timestamp + AUTH_INFO.
     */
    private void generateBodyContentAndSign() throws NoSuchAlgorithmException {
        generateKeyAndParams();
        StringBuilder signSB = new StringBuilder();
        StringBuilder requestXmlSB = new StringBuilder();
        requestXmlSB.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        requestXmlSB.append("<B>");
        // The loop advances by two each pass, the ++i inside it and the i++ here, so each pass
        // writes one tag and adds only its value to the sign.
        for (int i = 0; i < params.length; i++) {
            requestXmlSB.append("<").append(params[i]).append(">")
                    .append(params[i + 1]).append("</").append(params[i])
                    .append(">");
            signSB.append(params[++i]);
        }
        requestXmlSB.append("</B>");

        if (!TextUtils.isEmpty(DEVICE_ID)) {
            signSB.append(DEVICE_ID);
        }
        signSB.append(timeStamp);
        // Auth info is left out of the sign for the two requests that run before it has been
        // obtained.
        if (type != IxtaTiaClientRequestType.GetSerialNo
                && type != IxtaTiaClientRequestType.GetAuthInfo) {
            signSB.append(AUTH_INFO);
        }
        sign = signSB.toString();
        contentXml = requestXmlSB.toString();
    }


    private String getReqXml(IxtaTiaReq req) {
        XStream xStream = new XStream();
        xStream.alias("Req", IxtaTiaReq.class);
        xStream.alias("H", req.H.getClass());
        // XStream writes the generic header as <H class="H">; removing the attribute leaves <H >,
        // and removing every space then gives <H>, together with removing all line breaks.
        return xStream.toXML(req).replaceAll("class=\"H\"", "")
                .replaceAll(" ", "").replaceAll("\r", "").replaceAll("\n", "");
    }

    @NonNull
    private RequestBody getRequestBody(String requestBodyString) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyString);
    }

    private IxtaTiaUtils() {
        init();
    }

    /**
     * Decrypts the body only when the header status Sc is "1" and B is non-empty; otherwise it
     * returns FAILURE.
     */
    String decodeResEntity(ResEntity resEntity) {
        if (resEntity == null) {
            return FAILURE;
        }
        if ("1".equals(resEntity.H.Sc)
                && !TextUtils.isEmpty(resEntity.B)) {
            return decodeContent(resEntity.B);
        }
        return FAILURE;
    }

    /**
     * Does not check the status code. If decryption fails, the result is FAILURE, whose 7
     * characters are under the 16 needed, so it returns false.
     */
    public boolean saveAuthInfo(ResEntity resEntity) {
        if (resEntity != null) {
            if (!TextUtils.isEmpty(resEntity.B)) {
                String authStr = decodeContent(resEntity.B);
                if (authStr.length() >= 16) {
                    Logger.logWarning("auto信息", authStr.length());
                    AUTH_INFO = authStr.substring(0, 16);
                    // CODE_URL runs from the first "http:" to the end of the string; a reply
                    // without "http:" makes substring throw.
                    CODE_URL = authStr.substring(authStr.indexOf("http:"));
                    SharedPreferences.Editor editor = getSharedPreferences().edit();
                    editor.putString(getString(R.string.sp_key_ixtaTiaAuthInfo), AUTH_INFO);
                    editor.putString(getString(R.string.sp_key_ixtaTiaCodeUrl), CODE_URL);
                    editor.apply();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the current key field, so it only works right after building the request this reply
     * answers; if decryption returns null, it yields FAILURE.
     */
    private String decodeContent(String resEntityB) {
        byte[] bytes = IxtaTiaBase64.decode(resEntityB, 0);
        byte[] rs = IxtaTiaThreeDES.decryptMode(key, bytes);
        if (rs != null) {
            String decryCode = new String(rs);
            // 解密内容可能含有AuthInfo密钥，只记录长度
            Logger.logEmphasized("decodeContent", String.valueOf(decryCode.length()));
            return decryCode;
        }
        return FAILURE;
    }

    private void init() {
        /*设置标识*/
        TelephonyManager tm = (TelephonyManager) App.instance.getSystemService(Context.TELEPHONY_SERVICE);
        // The device identifier decides whether saved state belongs to this device.
        IMEI = tm.getDeviceId();
        Logger.logWarning("手机id", IMEI);
        SharedPreferences sp = getSharedPreferences();
        String savedIMEI = sp.getString(getString(R.string.sp_key_ixtaTiaIMEI), "");
        // A matching stored identifier restores the device ID, auth info and code URL, each
        // defaulting to an empty string.
        if (savedIMEI.equals(IMEI)) {//保存的是同一个设备
            IMEI = savedIMEI;
            DEVICE_ID = sp.getString(getString(R.string.sp_key_ixtaTiaDeviceID), "");
            AUTH_INFO = sp.getString(getString(R.string.sp_key_ixtaTiaAuthInfo), "");
            CODE_URL = sp.getString(getString(R.string.sp_key_ixtaTiaCodeUrl), "");
        } else {//不是同一个设备，清空所有数据
            // A new device identifier is saved, and the older device ID, auth info and code URL
            // are removed, so these fields stay null.
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(getString(R.string.sp_key_ixtaTiaIMEI), IMEI);
            editor.remove(getString(R.string.sp_key_ixtaTiaDeviceID));
            editor.remove(getString(R.string.sp_key_ixtaTiaAuthInfo));
            editor.remove(getString(R.string.sp_key_ixtaTiaCodeUrl));
            editor.apply();
        }

        BATCH_ID = "YOUR_BATCH_ID";
        /*二维码解码器ID*/
        DECODE_LIB_ID = "YOUR_DECODE_LIB_ID";


        VER = "1";
        // Formats the Ts field as 17 digits, from year to milliseconds, in the default time zone.
        sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    }

    /**
     * Service address taken from the auth info reply; it is stored but not used by the rest of
     * this class.
     */
    private String CODE_URL;

    private SharedPreferences getSharedPreferences() {
        // All persisted values share the private preferences file named by R.string.sp_name.
        return App.instance.getSharedPreferences(getString(R.string.sp_name), Context.MODE_PRIVATE);
    }

    private String getString(int resid) {
        return App.instance.getString(resid);
    }

    /**
     * 保存设备ID
     *
     * @param string 设备ID
     */
    public void saveDeviceID(String string) {
        // Updates both memory and preferences, so the next request signs with this ID and carries
        // it as the header Tid.
        DEVICE_ID = string;
        getSharedPreferences().edit().putString(getString(R.string.sp_key_ixtaTiaDeviceID), string).apply();
    }

    /**
     * Maps the decrypted <B> root onto a new CommonDecodedEntity, with XStream's allowed types
     * limited to that class; it returns null for null input or when conversion fails.
     */
    CommonDecodedEntity getDecodedEntity(String decryCode) {
        CommonDecodedEntity entity;
        if (decryCode != null) {
            try {
                entity = new CommonDecodedEntity();
                XStream xStream = new XStream();
                xStream.alias("B", CommonDecodedEntity.class);
                xStream.allowTypes(new Class[]{CommonDecodedEntity.class});
                xStream.fromXML(decryCode, entity);
            } catch (ConversionException e) {
                entity = null;
                Logger.logError("解析银河解密数据失败", e);
            }
        } else {
            entity = null;
        }
        return entity;
    }

    /**
     * Same as getDecodedEntity, but maps onto CodeDetailDecodedEntity for barcode detail replies.
     */
    CodeDetailDecodedEntity getCodeDetailDecodedEntity(String decryCode) {
        CodeDetailDecodedEntity entity;
        if (decryCode != null) {
            try {
                entity = new CodeDetailDecodedEntity();
                XStream xStream = new XStream();
                xStream.alias("B", CodeDetailDecodedEntity.class);
                xStream.allowTypes(new Class[]{CodeDetailDecodedEntity.class});
                xStream.fromXML(decryCode, entity);
            } catch (ConversionException e) {
                entity = null;
                Logger.logError("解析银河解密数据失败", e);
            }
        } else {
            entity = null;
        }
        return entity;
    }

    /**
     * Its toString value is sent as the command name, so renaming a constant changes what the
     * service receives.
     */
    public enum IxtaTiaClientRequestType {
        GetSerialNo, GetAuthInfo, ValidDecoder, GetBarcodeDetail
    }
}
