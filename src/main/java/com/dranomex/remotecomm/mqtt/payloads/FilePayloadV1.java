/*
 * Carries a file's name and bytes inside a RemoteMessage; the constructor takes one copy of the
 * content, which then serializes with the message and no longer depends on the file on disk.
 */
package com.dranomex.remotecomm.mqtt.payloads;

import com.dranomex.remotecomm.mqtt.basemessages.APayload;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.io.FileUtils;

/**
 * A file's name and its whole content, read when the payload is made.
 */
public class FilePayloadV1 extends APayload implements Serializable {

	private static final long serialVersionUID = 320331649680826329L;

	private String fileName;
	private byte[] content;

	public FilePayloadV1(File file) throws IOException {
		this.fileName = file.getName();
		// A missing or unreadable file throws IOException here, so no payload is made.
		this.content = FileUtils.readFileToByteArray(file);
	}

	public String getFileName() {
		return fileName;
	}

	public byte[] getContent() {
		return content;
	}

}
