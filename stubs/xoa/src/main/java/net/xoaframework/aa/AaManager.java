/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.aa;

import java.util.HashSet;
import java.util.Set;

public class AaManager {
	/** The authorities the signed-in user holds. */
	public final Set<String> grantedAuthorities = new HashSet<>();

	public AuthorityChecker getAuthorityChecker() {
		return grantedAuthorities::contains;
	}

	public interface AuthorityChecker {
		boolean checkAuthority(String authorityName);
	}
}
