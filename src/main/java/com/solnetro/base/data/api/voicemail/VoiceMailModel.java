/*
 * Holds one voicemail record as strings that Gson reads and writes under the keys in the
 * annotations, each field starting as an empty string so a key absent from the JSON leaves ""
 * rather than null. clone fills the record from a VoiceMail database entity and then derives
 * localFilePath from the copied file name. The getters return the stored values as they are. Each
 * setter passes its argument to NullChecks.checkParameter before storing it.
 */
package com.solnetro.base.data.api.voicemail;

import com.google.gson.annotations.SerializedName;
import com.solnetro.base.data.db.entities.VoiceMail;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;

import checks.NullChecks;

public final class VoiceMailModel {

	@SerializedName("Sender")
	private String Sender = "";

	@SerializedName("ReceivedTimeStamp")
	private String ReceivedTimeStamp = "";

	@SerializedName("FileName")
	private String FileName = "";

	@SerializedName("FileURL")
	private String FileURL = "";

	@SerializedName("Receiver")
	private String Receiver = "";

	@SerializedName("ReadTimeStamp")
	private String ReadTimeStamp = "";

	@SerializedName("status")
	private String status = "";

	@SerializedName("voiceMailID")
	private String voiceMailID = "";

	/**
	 * Has no SerializedName, so Gson uses the field name itself as the JSON key; clone is what
	 * normally sets it.
	 */
	private String localFilePath = "";


	/**
	 * Overwrites this instance's fields and returns this same object rather than a new one, so
	 * callers can chain it after a constructor call.
	 */
	public final VoiceMailModel clone(VoiceMail vm) {
		NullChecks.checkParameter(vm, "vm");
		String sender = vm.getSender();
		NullChecks.checkExpressionValue(sender, "getSender(...)");
		Sender = sender;
		String receivedTimeStamp = vm.getReceivedTimeStamp();
		NullChecks.checkExpressionValue(receivedTimeStamp, "getReceivedTimeStamp(...)");
		ReceivedTimeStamp = receivedTimeStamp;
		String fileName = vm.getFileName();
		NullChecks.checkExpressionValue(fileName, "getFileName(...)");
		FileName = fileName;
		String fileURL = vm.getFileURL();
		NullChecks.checkExpressionValue(fileURL, "getFileURL(...)");
		FileURL = fileURL;
		String receiver = vm.getReceiver();
		NullChecks.checkExpressionValue(receiver, "getReceiver(...)");
		Receiver = receiver;
		String status = vm.getStatus();
		NullChecks.checkExpressionValue(status, "getStatus(...)");
		this.status = status;
		// ReadTimeStamp and voiceMailID are read as fields of the entity directly, while the other
		// values come through its getters.
		String readTimeStamp = vm.ReadTimeStamp;
		NullChecks.checkExpressionValue(readTimeStamp, "ReadTimeStamp");
		ReadTimeStamp = readTimeStamp;
		String voiceMailID = vm.voiceMailID;
		NullChecks.checkExpressionValue(voiceMailID, "voiceMailID");
		this.voiceMailID = voiceMailID;
		// Must stay after FileName is assigned, since the local path is built from the copied file
		// name; moving it earlier would build the path from the previous or empty name.
		String absolutePath = ProfilePicUploadDownloadHelper.getVoiceMailDirectory(FileName).getAbsolutePath();
		NullChecks.checkExpressionValue(absolutePath, "getAbsolutePath(...)");
		localFilePath = absolutePath;
		return this;
	}

	public final String getFileName() {
		return FileName;
	}

	public final String getFileURL() {
		return FileURL;
	}

	public final String getLocalFilePath() {
		return localFilePath;
	}

	public final String getReadTimeStamp() {
		return ReadTimeStamp;
	}

	public final String getReceivedTimeStamp() {
		return ReceivedTimeStamp;
	}

	public final String getReceiver() {
		return Receiver;
	}

	public final String getSender() {
		return Sender;
	}

	public final String getStatus() {
		return status;
	}

	public final String getVoiceMailID() {
		return voiceMailID;
	}

	public final void setFileName(String str) {
		NullChecks.checkParameter(str, "<set-?>");
		FileName = str;
	}

	public final void setFileURL(String str) {
		NullChecks.checkParameter(str, "<set-?>");
		FileURL = str;
	}

	public final void setLocalFilePath(String str) {
		NullChecks.checkParameter(str, "<set-?>");
		localFilePath = str;
	}

	public final void setReadTimeStamp(String str) {
		NullChecks.checkParameter(str, "<set-?>");
		ReadTimeStamp = str;
	}

	public final void setReceivedTimeStamp(String str) {
		NullChecks.checkParameter(str, "<set-?>");
		ReceivedTimeStamp = str;
	}

	public final void setReceiver(String str) {
		NullChecks.checkParameter(str, "<set-?>");
		Receiver = str;
	}

	public final void setSender(String str) {
		NullChecks.checkParameter(str, "<set-?>");
		Sender = str;
	}

	public final void setStatus(String str) {
		NullChecks.checkParameter(str, "<set-?>");
		status = str;
	}

	public final void setVoiceMailID(String str) {
		NullChecks.checkParameter(str, "<set-?>");
		voiceMailID = str;
	}
}
