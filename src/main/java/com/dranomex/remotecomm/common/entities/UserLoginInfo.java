package com.dranomex.remotecomm.common.entities;

import java.io.Serializable;

/**
 * The login of a user, as UserLoginPayloadV1 carries it. Nothing in this library reads its members.
 */
public class UserLoginInfo implements Serializable {

	private static final long serialVersionUID = -4382021821049149911L;
}
