package com.dranomex.remotecomm.common.entities;

import java.io.Serializable;

/**
 * The company that owns a user or a proxy account. Nothing in this library reads its members.
 */
public class OwnerCompany implements Serializable {

	private static final long serialVersionUID = 1592494394437513567L;
}
