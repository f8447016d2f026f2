// A plain stand-in for afinal's AjaxParams: the form fields of one POST.
package net.tsz.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {

    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        if (key != null) {
            fields.put(key, value == null ? "" : value);
        }
    }

    /** The fields as an application/x-www-form-urlencoded body, used by FinalHttp. */
    public String toFormBody(String charset) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(field.getKey(), charset));
            body.append('=');
            body.append(URLEncoder.encode(field.getValue(), charset));
        }
        return body.toString();
    }
}
