/*
 * Checks that two CacheKey objects built from Constants.DEFAULT_KEY and the same node are equal in
 * a HashSet, which needs matching equals and hashCode.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class CacheKeyTest {

    @Test
    public void theDefaultKeyWorksAsACacheKey() {
        BindingNode node = new BindingNode("node-1");
        Set<CacheKey> cache = new HashSet<>();
        cache.add(new CacheKey(Constants.DEFAULT_KEY, node));

        assertTrue(cache.contains(new CacheKey(Constants.DEFAULT_KEY, node)));
    }
}
