/*
 * Stand-in for the barcode service that IxtaTiaUtils talks to through HttpXmlUtils at
 * http://203.0.113.10:8080/barcode/v.do (CouponServer routes requests whose Host is "203.0.113.10:8080" here).
 * Request: <Req><H><Ver/><Cid/>[<Tid/>]<Mid/><Si/></H><B>Base64(3DES(params xml))</B></Req>; the 3DES key is
 * K[0..16)+K[0..8) of MD5(Mid) for GetSerialNo, MD5(Tid + Mid) for GetAuthInfo and the terminal's (Tid) 16-character
 * auth info for ValidDecoder and GetBarcodeDetail; Si = Base64(MD5(param values + Tid + Mid [+ auth info])).
 * Reply: <Resp><H><Ver/><Sc/><Msg/><Mid/><Si/></H><B>Base64(3DES(answer))</B></Resp>, encrypted with the same key.
 * Serial numbers (the terminal ids, Sn) and auth infos are issued here and kept in ServerState.
 */
package com.dordarex.duanxinfu.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BarcodeService {
    private static final String XML_HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    private final ServerState state;

    public BarcodeService(ServerState state) {
        this.state = state;
    }

    public String handle(String xml) throws Exception {
        String cid = tag(xml, "Cid");
        String tid = tag(xml, "Tid");
        String mid = tag(xml, "Mid");
        String si = tag(xml, "Si").replaceAll("\\s", "");
        String authInfo = state.authInfos.get(tid);
        byte[] key;
        switch (cid) {
            case "GetSerialNo":
                key = md5(mid.getBytes(StandardCharsets.UTF_8));
                tid = "";
                break;
            case "GetAuthInfo":
                if (!state.serialNos.containsValue(tid)) return reply("0", "终端未注册", mid, null, null);
                key = md5((tid + mid).getBytes(StandardCharsets.UTF_8));
                break;
            case "ValidDecoder":
            case "GetBarcodeDetail":
                if (authInfo == null) return reply("0", "终端未鉴权", mid, null, null);
                key = authInfo.getBytes(StandardCharsets.UTF_8);
                break;
            default:
                return reply("0", "未知的命令：" + cid, mid, null, null);
        }
        key = tripleDesKey(key);
        String body;
        try {
            body = new String(des(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(tag(xml, "B").replaceAll("\\s", ""))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return reply("0", "报文解密失败", mid, null, null);
        }
        Map<String, String> params = new LinkedHashMap<>();
        Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(body);
        while (m.find()) params.put(m.group(1), m.group(2));
        StringBuilder sign = new StringBuilder();
        for (String value : params.values()) sign.append(value);
        sign.append(tid).append(mid);
        if (cid.equals("ValidDecoder") || cid.equals("GetBarcodeDetail")) sign.append(authInfo);
        if (!md5Base64(sign.toString()).equals(si)) return reply("0", "签名错误", mid, null, null);

        String ts = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String answer;
        switch (cid) {
            case "GetSerialNo":
                answer = serial(params.get("Did"), ts);
                break;
            case "GetAuthInfo":
                // 为该终端签发 AUTH_INFO：前 16 位为 AUTH_INFO，其后从 "http:" 起为码服务地址
                authInfo = state.newAuthInfo();
                state.authInfos.put(tid, authInfo);
                answer = authInfo + "http://203.0.113.10:8080/barcode/v.do";
                break;
            case "ValidDecoder":
                answer = params.getOrDefault("Did", "").isEmpty() ? xml("Vc", "", "Bc", "1", "Sn", "", "Ts", ts)
                        : serial(params.get("Eid"), ts);
                break;
            default:
                answer = barcodeDetail(params.getOrDefault("Bc", ""));
                break;
        }
        return reply("1", "成功", mid, key, answer);
    }

    /** 为设备（IMEI）签发或取回序列号 */
    private String serial(String imei, String ts) throws Exception {
        if (imei == null || imei.isEmpty()) return xml("Vc", "", "Bc", "1", "Sn", "", "Ts", ts);
        String sn = state.serialNos.get(imei);
        if (sn == null) {
            sn = "SN" + state.digits(14);
            state.serialNos.put(imei, sn);
        }
        return xml("Vc", hex(md5((sn + ts).getBytes(StandardCharsets.UTF_8))).substring(0, 8), "Bc", "0", "Sn", sn, "Ts", ts);
    }

    /** St：0 可用 1 已用完 2 已过期 3 不存在 */
    private String barcodeDetail(String barcode) {
        ServerState.SentCode s = state.codeByTCode(barcode);
        if (s == null) s = state.codeByAssistCode(barcode);
        if (s == null) return xml("St", "3", "Sds", "码不存在", "Bc", barcode, "Rv", "0", "Ut", "", "Ext", "", "Dc", "", "Rmn", "");
        ServerState.Coupon c = state.coupon(s.couponId);
        boolean expired = System.currentTimeMillis() > c.expireDate;
        String st = s.usesLeft <= 0 ? "1" : expired ? "2" : "0";
        String sds = st.equals("0") ? "可用" : st.equals("1") ? "已使用" : "已过期";
        return xml("St", st, "Sds", sds, "Bc", s.tcode, "Rv", String.valueOf(Math.max(0, s.usesLeft)),
                "Ut", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(s.updateDate)),
                "Ext", s.assistCode, "Dc", c.couponId, "Rmn", c.name);
    }

    private String reply(String sc, String msg, String mid, byte[] key, String answer) throws Exception {
        StringBuilder sb = new StringBuilder(XML_HEAD).append("<Resp><H><Ver>1</Ver><Sc>").append(sc)
                .append("</Sc><Msg>").append(msg).append("</Msg><Mid>").append(mid).append("</Mid><Si>")
                .append(md5Base64((answer == null ? "" : answer) + mid)).append("</Si></H>");
        if (answer != null) {
            sb.append("<B>").append(Base64.getEncoder().encodeToString(
                    des(Cipher.ENCRYPT_MODE, key, answer.getBytes(StandardCharsets.UTF_8)))).append("</B>");
        }
        return sb.append("</Resp>").toString();
    }

    private static String xml(String... keyValues) {
        StringBuilder sb = new StringBuilder(XML_HEAD).append("<B>");
        for (int i = 0; i < keyValues.length; i += 2) {
            sb.append('<').append(keyValues[i]).append('>').append(keyValues[i + 1]).append("</").append(keyValues[i]).append('>');
        }
        return sb.append("</B>").toString();
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    /** 3DES 密钥为 24 字节：K[0..16) + K[0..8) */
    static byte[] tripleDesKey(byte[] k) {
        byte[] key = new byte[24];
        System.arraycopy(k, 0, key, 0, 16);
        System.arraycopy(k, 0, key, 16, 8);
        return key;
    }

    static byte[] des(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "DESede"));
        return cipher.doFinal(data);
    }

    static byte[] md5(byte[] data) throws Exception {
        return MessageDigest.getInstance("MD5").digest(data);
    }

    static String md5Base64(String text) throws Exception {
        return Base64.getEncoder().encodeToString(md5(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
