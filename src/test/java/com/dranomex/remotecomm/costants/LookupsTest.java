/*
 * Checks the lookups of ServiceType by name and by id and of AuthoritiesRolesEnum by role name,
 * and that blank or unknown input gives null.
 */
package com.dranomex.remotecomm.costants;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class LookupsTest {

	@Test
	void serviceTypesAndRolesAreFoundByNameAndById() {
		// Each constant must be found both ways, so two types sharing an id would fail here.
		for ( ServiceType type : ServiceType.values() ) {
			assertSame(type, ServiceType.getServiceTypeEnum(type.name()));
			assertSame(type, ServiceType.getServiceTypeEnum(type.getServiceTypeId()));
		}
		assertSame(ServiceType.COORDINATOR, ServiceType.getServiceTypeEnum(3));
		assertSame(AuthoritiesRolesEnum.ROLE_LICENSE_ADMIN, AuthoritiesRolesEnum.getValuesByRoleName("ROLE_LICENSE_ADMIN"));
	}

	@Test
	void blankOrUnknownInputGivesNull() {
		assertNull(ServiceType.getServiceTypeEnum((String) null));
		assertNull(ServiceType.getServiceTypeEnum(" "));
		// Lower-case "gateway" finds nothing, so the name lookup is case-sensitive.
		assertNull(ServiceType.getServiceTypeEnum("gateway"));
		assertNull(ServiceType.getServiceTypeEnum((Integer) null));
		// No type has id 6.
		assertNull(ServiceType.getServiceTypeEnum(6));
		assertNull(AuthoritiesRolesEnum.getValuesByRoleName(null));
		assertNull(AuthoritiesRolesEnum.getValuesByRoleName("ROLE_NOBODY"));
	}

}
