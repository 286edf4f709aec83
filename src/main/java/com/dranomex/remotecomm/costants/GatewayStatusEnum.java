/*
 * Plain set of gateway status constants with no fields or behaviour.
 */
package com.dranomex.remotecomm.costants;

public enum GatewayStatusEnum {
	ONLINE,
	OFFLINE,
	BLOCKED,
	DELETED,
	LICENSED,
	UNLICENSED,
	DESTROY,
	OK
}
