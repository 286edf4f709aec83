package com.dranomex.remotecomm.common.entities;

import java.io.Serializable;

/**
 * A service, as ServiceDetails holds it. Nothing in this library reads its members.
 */
public class Service implements Serializable {

	private static final long serialVersionUID = 69047722658383716L;
}
