// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.blocks;

/**
 * The result of one block of a run. Times are milliseconds since the epoch.
 */
public class BlockResult {
    private int m_blockOrder;
    private String m_blockLabel = "";
    private String m_responseCode = "";
    private String m_blockMessage = "";
    private String m_responseMessage = "";
    private byte[] m_responseData = new byte[0];
    private int m_dataType;
    private long m_startTime;
    private long m_endTime;
    private int m_portNumber;
    private boolean m_success;

    public int getBlockOrder() {
        return m_blockOrder;
    }

    public void setBlockOrder(int blockOrder) {
        m_blockOrder = blockOrder;
    }

    public String getBlockLabel() {
        return m_blockLabel;
    }

    public void setBlockLabel(String blockLabel) {
        m_blockLabel = blockLabel;
    }

    public String getResponseCode() {
        return m_responseCode;
    }

    public void setResponseCode(String responseCode) {
        m_responseCode = responseCode;
    }

    public String getBlockMessage() {
        return m_blockMessage;
    }

    public void setBlockMessage(String blockMessage) {
        m_blockMessage = blockMessage;
    }

    public String getResponseMessage() {
        return m_responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        m_responseMessage = responseMessage;
    }

    public byte[] getResponseData() {
        return m_responseData;
    }

    public void setResponseData(byte[] responseData) {
        m_responseData = responseData;
    }

    public int getDataType() {
        return m_dataType;
    }

    public long getStartTime() {
        return m_startTime;
    }

    public void setStartTime(long startTime) {
        m_startTime = startTime;
    }

    public long getEndTime() {
        return m_endTime;
    }

    public void setEndTime(long endTime) {
        m_endTime = endTime;
    }

    public int getPortNumber() {
        return m_portNumber;
    }

    public boolean isSuccess() {
        return m_success;
    }

    public void setSuccess(boolean success) {
        m_success = success;
    }
}
