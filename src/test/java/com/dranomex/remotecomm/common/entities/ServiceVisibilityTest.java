/*
 * Checks that ServiceVisibility keys its map by each set's gateway name, so sets that share a
 * gateway end up as one entry.
 */
package com.dranomex.remotecomm.common.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ServiceVisibilityTest {

	@Test
	void setsAreKeyedByGatewayAndALaterOneReplacesAnEarlier() {
		VisibilitySet earlier = new VisibilitySet("gateway-1");
		VisibilitySet other = new VisibilitySet("gateway-2");
		VisibilitySet later = new VisibilitySet("gateway-1");
		// Three sets with two gateway names give two entries, and "gateway-1" holds the later set,
		// the one last in the list.
		Map<String, VisibilitySet> map = new ServiceVisibility(List.of(earlier, other, later)).getVisibilityMap();
		assertEquals(2, map.size());
		assertSame(later, map.get("gateway-1"));
		assertSame(other, map.get("gateway-2"));
	}

}
