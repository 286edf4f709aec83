package com.dranomex.remotecomm.costants;

/**
 * <h1>Enum class</h1>
 * <p>
 * Costants for right referred to the Communication Service
 * </p>
 *
 */
public enum ServiceRight {
	/**
	 * Rights come in GENERATOR and REQUESTOR pairs, one pair for each capability.
	 */
	BACKUP_GENERATOR,
	BACKUP_REQUESTOR,
	KEY_GENERATOR,
	KEY_REQUESTOR,
	LICENSING_GENERATOR,
	LICENSING_REQUESTOR,
	MAINTENANCE_LOG_GENERATOR,
	MAINTENANCE_LOG_REQUESTOR,
	STATUS_GENERATOR,
	STATUS_REQUESTOR,
	TELEMETRY_GENERATOR,
	TELEMETRY_REQUESTOR
}
