/*
 * Plain constants naming backup, restore, update, licensing and log-download operations.
 */
package com.dranomex.remotecomm.costants;

public enum OperationType {
	BACKUP,
	RESTORE,
	RESOURCE_UPDATE,
	RENEW_LICENSE,
	DESTROY_LICENSE,
	LOGS_DOWNLOAD;
}
