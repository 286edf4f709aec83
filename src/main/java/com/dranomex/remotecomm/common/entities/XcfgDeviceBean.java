package com.dranomex.remotecomm.common.entities;

import java.io.Serializable;

/**
 * A device of a gateway's configuration, as GatewayStatusPayloadV1 lists it. Nothing in this library reads its members.
 */
public class XcfgDeviceBean implements Serializable {

	private static final long serialVersionUID = -1540200579767412402L;
}
