package com.alipay.sdk.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolRequestTest {

    @Test
    public void parsesARequestWithItsDefaults() throws Exception {
        JSONObject json = new JSONObject("{\"a\":{\"name\":\"pay\"},\"b\":{\"host\":\"h\"},"
                + "\"c\":{\"name\":\"pay\",\"host\":\" h \",\"https\":false,\"validate\":false,"
                + "\"formSubmit\":\"x\",\"params\":\"{\\\"k\\\":1}\"}}");
        assertNull(ProtocolRequest.fromJsonKey(json, "missing"));
        assertNull(ProtocolRequest.fromJsonKey(json, "b"));

        ProtocolRequest plain = ProtocolRequest.fromJsonKey(json, "a");
        assertTrue(plain.https && plain.validate && plain.formSubmit);
        assertNull(plain.host);
        assertEquals("", plain.namespace);
        assertNull(plain.getParamsJson());

        ProtocolRequest full = ProtocolRequest.fromJsonKey(json, "c");
        assertEquals("h", full.host);
        assertFalse(full.https || full.validate || full.formSubmit);
        assertEquals(1, full.getParamsJson().getInt("k"));
    }
}
