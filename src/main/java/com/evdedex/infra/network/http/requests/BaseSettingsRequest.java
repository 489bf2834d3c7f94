package com.evdedex.infra.network.http.requests;

import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.http.HttpHandler;
import com.evdedex.infra.network.http.request.HttpGetRequest;
import com.evdedex.infra.otel.LPTraceType;

import java.util.List;

/**
 * Reads one settings document of the brand from the account configuration service of [domain]: a GET of
 * [urlFormat] (filled with the domain and brand id), traced as [traceType] and logged under [tag]. The
 * subclass's {@link #responseCallback()} checks the answer and hands it to {@link #callback}.
 */
public abstract class BaseSettingsRequest implements Command {

    private final String urlFormat;
    private final LPTraceType traceType;
    private final String tag;
    private final String domain;
    private final String brandId;
    private final List<String> certificatePinningKeys;
    public final ICallback<String, Exception> callback;

    protected BaseSettingsRequest(String urlFormat, LPTraceType traceType, String tag, String domain, String brandId,
                                  List<String> certificatePinningKeys, ICallback<String, Exception> callback) {
        this.urlFormat = urlFormat;
        this.traceType = traceType;
        this.tag = tag;
        this.domain = domain;
        this.brandId = brandId;
        this.certificatePinningKeys = certificatePinningKeys;
        this.callback = callback;
    }

    /** What the HTTP answer goes to. */
    protected abstract ICallback<String, Exception> responseCallback();

    @Override
    public void execute() {
        String url = String.format(urlFormat, domain, brandId);
        LPLog.d(tag, "url: " + url);
        HttpGetRequest httpGetRequest = new HttpGetRequest(url, traceType);
        httpGetRequest.setCertificatePinningKeys(certificatePinningKeys);
        httpGetRequest.callback = responseCallback();
        HttpHandler.execute(httpGetRequest);
    }
}
