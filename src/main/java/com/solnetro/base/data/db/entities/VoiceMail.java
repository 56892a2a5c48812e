/*
 * Gson fills the fields from the JSON keys named in @SerializedName, not from the field names, and
 * the keys must match case exactly. Each field starts as "", so a key missing from the answer
 * leaves "" rather than null. Most fields are private with a getter and setter, while voiceMailID
 * and ReadTimeStamp are public and used directly.
 */
package com.solnetro.base.data.db.entities;

import com.google.gson.annotations.SerializedName;

/**
 * One voice mail as the voice mail API lists it and the app stores it: who left it for whom, when
 * it arrived and was read, and the file it is in.
 */
public class VoiceMail {

    @SerializedName("voiceMailID")
    public String voiceMailID = "";

    @SerializedName("Sender")
    private String Sender = "";

    @SerializedName("Receiver")
    private String Receiver = "";

    @SerializedName("ReceivedTimeStamp")
    private String ReceivedTimeStamp = "";

    /**
     * Public and without a getter or setter, so code reads and writes it as a field.
     */
    @SerializedName("ReadTimeStamp")
    public String ReadTimeStamp = "";

    @SerializedName("FileName")
    private String FileName = "";

    @SerializedName("FileURL")
    private String FileURL = "";

    @SerializedName("status")
    private String status = "";

    public String getSender() {
        return Sender;
    }

    public void setSender(String sender) {
        Sender = sender;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public String getReceivedTimeStamp() {
        return ReceivedTimeStamp;
    }

    public void setReceivedTimeStamp(String receivedTimeStamp) {
        ReceivedTimeStamp = receivedTimeStamp;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        FileURL = fileURL;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Leaves out ReadTimeStamp, FileURL and status, so two voice mails that differ only there
        // print the same.
        return "VoiceMail(voiceMailID=" + voiceMailID + ", Sender=" + Sender + ", Receiver=" + Receiver
                + ", ReceivedTimeStamp=" + ReceivedTimeStamp + ", FileName=" + FileName + ")";
    }
}
