/*
 * Checks that StateRound and RoundTransform each change a RoundState one bit-slice at a time. A
 * round run on lanes cut to their low eight bits must give exactly the low eight bits of the same
 * round run on the full lanes. A hash of the lanes before and after rules out a round that changes
 * nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.Function;

import org.junit.Test;

public class RoundStepTest {

    /** Each round mixes the lanes bit by bit: run on the low bits alone, it gives the low bits of the full run. */
    @Test
    public void eachRoundTransformsTheStateOneBitSliceAtATime() throws Exception {
        check(StateRound::new);
        check(RoundTransform::new);
    }

    private static void check(Function<RoundState, RoundStep> round) throws Exception {
        // Every declared field is used as a lane. setLong and getLong are called without
        // setAccessible, so the fields must be long and reachable from this package.
        Field[] lanes = RoundState.class.getDeclaredFields();
        RoundState full = new RoundState();
        RoundState low = new RoundState();
        // The fixed seed 42 gives the same lanes on every run.
        Random random = new Random(42);
        for (Field lane : lanes) {
            long value = random.nextLong();
            lane.setLong(full, value);
            lane.setLong(low, value & 0xff);
        }
        long before = hash(full, lanes);

        round.apply(full).transform(null, null);
        round.apply(low).transform(null, null);

        assertNotEquals(before, hash(full, lanes));
        for (Field lane : lanes) {
            // The whole low lane is compared, so the low run must also leave every bit above the
            // eighth at zero.
            assertEquals(lane.getName(), lane.getLong(full) & 0xff, lane.getLong(low));
        }
    }

    private static long hash(RoundState state, Field[] lanes) throws Exception {
        long hash = 0;
        for (Field lane : lanes) {
            hash = hash * 31 + lane.getLong(state);
        }
        return hash;
    }
}
