package com.dranomex.remotecomm.common.entities;

import java.io.Serializable;

/**
 * The security token of a service, as ServiceDetails holds it. Nothing in this library reads its members.
 */
public class SecurityAccess implements Serializable {

	private static final long serialVersionUID = 5280145467987910483L;
}
