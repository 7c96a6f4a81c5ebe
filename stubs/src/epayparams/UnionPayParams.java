// Stand-in for the ICBC e-pay SDK's payment request (payment service): the signed order fields
// the app sets. The stand-in pays nothing, so nothing reads them back.
package epayparams;

public class UnionPayParams {
    private String appId;
    private String msgId;
    private String format;
    private String charset;
    private String signType;
    private String merSignMsg;
    private String timestamp;
    private String tranData;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setMerSignMsg(String merSignMsg) {
        this.merSignMsg = merSignMsg;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }
}
