/*
 * Runs IxtaTiaUtils' request builders and reply decoders against a local CouponServer under
 * Robolectric, started in setUp and stopped in tearDown. Every call goes through post, which
 * subscribes on an io thread, observes on the main thread and waits for the reply. register
 * performs the two registration calls whose saved results later requests rely on.
 */
package cn.ixtatia.barcode;

import android.content.SharedPreferences;

import com.dordarex.duanxinfu.AppHost;
import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.App;
import com.dordarex.duanxinfu.model.network.HttpXmlUtils;
import com.dordarex.duanxinfu.model.network.entity.ixtatia.res.ResEntity;
import com.dordarex.duanxinfu.model.network.entity.ixtatia.res.decoded.CodeDetailDecodedEntity;
import com.dordarex.duanxinfu.model.network.entity.ixtatia.res.decoded.CommonDecodedEntity;
import com.dordarex.duanxinfu.stubserver.CouponServer;
import com.dordarex.duanxinfu.stubserver.ServerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J14: the barcode-service calls of IxtaTiaUtils over HttpXmlUtils, made as a caller in the app makes
 * them (posted on an io thread, read back on the main looper), against the stand-in. The test sits in
 * IxtaTiaUtils' package because the reply readers are package-private.
 */
@RunWith(RobolectricTestRunner.class)
public class IxtaTiaUtilsTest {
    private CouponServer server;
    private IxtaTiaUtils utils;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        utils = IxtaTiaUtils.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The observer writes the reply into a one-element array, since a lambda can only capture
     * effectively final locals. Only onNext is subscribed, so a failed call leaves the array
     * empty.
     */
    private static ResEntity post(RequestBody body) {
        ResEntity[] reply = new ResEntity[1];
        HttpXmlUtils.getXMLApiInstance().post2IxtaTia(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> reply[0] = r);
        AppHost.waitUntil(() -> reply[0] != null);
        return reply[0];
    }

    /** GetSerialNo's terminal id kept, then GetAuthInfo's auth info saved; returns the terminal id. */
    private String register() throws Exception {
        CommonDecodedEntity serial = utils.getDecodedEntity(utils.decodeResEntity(post(utils.getSerialNoRequest())));
        // saveDeviceID runs before getAuthInfoRequestBody is called, so anything that body reads
        // from storage already sees the new terminal id.
        utils.saveDeviceID(serial.Sn);
        assertTrue(utils.saveAuthInfo(post(utils.getAuthInfoRequestBody())));
        return serial.Sn;
    }

    @Test
    public void serialNoAuthInfoDecoderAndBarcodeDetail() throws Exception {
        String sn = register();
        assertTrue(server.state().serialNos.containsValue(sn));
        // Mode 0 opens the same private preferences file the app writes, so these reads see what
        // register stored.
        SharedPreferences sp = App.instance.getSharedPreferences(App.instance.getString(R.string.sp_name), 0);
        assertEquals(sn, sp.getString(App.instance.getString(R.string.sp_key_ixtaTiaDeviceID), null));
        assertEquals(server.state().authInfos.get(sn), sp.getString(App.instance.getString(R.string.sp_key_ixtaTiaAuthInfo), null));
        assertEquals("http://203.0.113.10:8080/barcode/v.do", sp.getString(App.instance.getString(R.string.sp_key_ixtaTiaCodeUrl), null));

        assertEquals("0", utils.getDecodedEntity(utils.decodeResEntity(post(utils.getValidDecoderRequestBody()))).Bc);

        // Takes the last code the server recorded as sent to a fixed number, and expects the
        // detail reply to echo its remaining uses in Rv and its coupon id in Dc.
        ServerState.SentCode sent = server.state().lastCodeSentTo("13800138000");
        CodeDetailDecodedEntity detail = utils.getCodeDetailDecodedEntity(
                utils.decodeResEntity(post(utils.getVerifyTCodeRequestBody(sent.tcode))));
        assertEquals("0", detail.St);
        assertEquals(String.valueOf(sent.usesLeft), detail.Rv);
        assertEquals(sent.couponId, detail.Dc);
    }

    @Test
    public void unknownBarcodeWrongSignatureAndUndecryptableReply() throws Exception {
        register();
        // A barcode the server never issued; its St is "3", unlike the "0" of a known code.
        ResEntity unknown = post(utils.getVerifyTCodeRequestBody("123"));
        assertEquals("3", utils.getCodeDetailDecodedEntity(utils.decodeResEntity(unknown)).St);

        Buffer request = new Buffer();
        utils.getVerifyTCodeRequestBody("123").writeTo(request);
        // The Si element's text is prefixed with x, breaking the signature. The header still
        // arrives with Sc "0", and decodeResEntity returns FAILURE.
        ResEntity refused = post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                request.readUtf8().replace("<Si>", "<Si>x")));
        assertEquals("0", refused.H.Sc);
        assertEquals(IxtaTiaUtils.FAILURE, utils.decodeResEntity(refused));

        // Cutting four characters off the body makes it undecryptable; decodeResEntity reports
        // FAILURE rather than throwing.
        unknown.B = unknown.B.substring(4);
        assertEquals(IxtaTiaUtils.FAILURE, utils.decodeResEntity(unknown));
    }
}
