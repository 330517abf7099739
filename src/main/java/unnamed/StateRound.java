/*
 * Updates, in place, the many lane fields of the RoundState passed to the constructor by running a
 * fixed network of bitwise gates over them. Each assignment combines two lanes with AND, AND-NOT,
 * OR or XOR, so every bit position is computed on its own, with no carries between neighbouring
 * bits. Working lanes are rewritten again and again, and many blocks end by XOR-ing their last
 * working value into another lane, which the blocks after it then read. There are no branches or
 * loops, so the same operations run whatever the lane values are, and the results depend entirely
 * on the order of the statements.
 */
package unnamed;

/**
 * One bitsliced boolean round over the shared lane state. The byte array
 * arguments are not used; all work happens on the fields of the state.
 */
final class StateRound
        implements RoundStep {
    /**
     * Held by reference and never copied, so every write in transform lands on the caller's
     * RoundState object, and any other holder of that object sees the new lane values.
     */
    private final RoundState state;

    /**
     * No null check is made here. A null state fails only with a NullPointerException on the first
     * field access in transform.
     */
    StateRound(RoundState state) {
        // Only stores the reference. Nothing is read from the state until transform runs.
        this.state = state;
    }

    /**
     * Runs the whole gate sequence once per call and returns nothing; all output is left in the
     * state's lanes. Calling it twice is not idempotent, because many lanes are updated by XOR
     * with values that depend on their own previous contents. Lane writes and reads are
     * interleaved, so a lane read by a statement holds whatever the most recent earlier statement
     * stored in it, not its value at entry. Moving a statement past a write to any lane it reads
     * changes the result.
     */
    @Override
    public final void transform(byte[] dummy1, byte[] dummy2) {
        // The incoming laneSm is discarded, because it is overwritten without being read. Example:
        // with lanePb bits 1100 and lanePr bits 1010, ~lanePr is 0101 and the AND gives 0100.
        this.state.laneSm = this.state.lanePb & ~this.state.lanePr;
        // Unlike laneSm, laneTr keeps its old contents and is flipped only where the previous gate
        // produced a 1. With the example above, laneTr 0011 becomes 0111.
        this.state.laneTr = this.state.laneSm ^ this.state.laneTr;
        this.state.laneSm = this.state.lanePz | this.state.lanePr;
        this.state.laneSm = this.state.laneRx ^ this.state.laneSm;
        // laneRi holds lanePr XOR lanePb, and the next line extends it to the three-way parity of
        // lanePr, lanePb and lanePz. For bits 1, 1 and 0, the parity is 0.
        this.state.laneRi = this.state.lanePr ^ this.state.lanePb;
        this.state.laneTj = this.state.laneRi ^ this.state.lanePz;
        this.state.laneQx = this.state.laneRi & ~this.state.lanePz;
        // laneTh is lanePr AND lanePb, and many gates further down reuse it as a shared term.
        this.state.laneTh = this.state.lanePr & this.state.lanePb;
        // Together with the next line this yields laneTh AND lanePz: laneTh XOR (laneTh AND NOT
        // lanePz) keeps only the laneTh bits where lanePz is 1. Example: laneTh 1, lanePz 1 gives
        // 0 then 1; laneTh 1, lanePz 0 gives 1 then 0.
        this.state.laneTi = this.state.laneTh & ~this.state.lanePz;
        this.state.laneTi = this.state.laneTh ^ this.state.laneTi;
        // laneUb and laneSg both start from lanePz OR laneTh. laneUb is finished on the next line,
        // while laneSg waits until it is combined with the updated lanePj further down.
        this.state.laneUb = this.state.lanePz | this.state.laneTh;
        this.state.laneUb = this.state.laneRx ^ this.state.laneUb;
        this.state.laneSg = this.state.lanePz | this.state.laneTh;
        // Because laneTh is lanePr AND lanePb, lanePb AND NOT laneTh reduces to lanePb AND NOT
        // lanePr.
        this.state.laneRy = this.state.lanePb & ~this.state.laneTh;
        this.state.laneQn = this.state.lanePz | this.state.laneRy;
        this.state.laneQn = this.state.laneRx ^ this.state.laneQn;
        // The same lanePz-masked laneTh term is built twice, once XORed into lanePr to give laneUg
        // and once into lanePb to give laneSx. Both lanes are held for gates that run after lanePj
        // has been updated.
        this.state.laneUg = this.state.laneTh & ~this.state.lanePz;
        this.state.laneUg = this.state.lanePr ^ this.state.laneUg;
        this.state.laneSx = this.state.laneTh & ~this.state.lanePz;
        this.state.laneSx = this.state.lanePb ^ this.state.laneSx;
        // This block uses lanePg, lanePw and the previous laneRc, laneRt, laneQs and laneRu, and
        // it ends by XOR-ing its result into laneOf. The updated laneOf then serves as a mask in
        // many later gates.
        this.state.laneRc = this.state.laneRc & ~this.state.lanePg;
        this.state.laneRc = this.state.laneRt ^ this.state.laneRc;
        this.state.laneQs = this.state.lanePg | this.state.laneQs;
        this.state.laneQs = this.state.laneRu ^ this.state.laneQs;
        this.state.laneQs = this.state.lanePw & ~this.state.laneQs;
        this.state.laneQs = this.state.laneRc ^ this.state.laneQs;
        this.state.laneOf = this.state.laneQs ^ this.state.laneOf;
        // laneQs is free to reuse here because its previous value was consumed by the XOR into
        // laneOf.
        this.state.laneQs = this.state.laneOy & this.state.lanePg;
        this.state.laneQs = this.state.laneOa ^ this.state.laneQs;
        // Four chained XORs, each reading the lane the previous line just updated. laneOx ends up
        // as its old value XOR the old laneTb, laneQt and laneRf and the new laneQs. Reversing the
        // order would change every one of these four lanes.
        this.state.laneTb = this.state.laneQs ^ this.state.laneTb;
        this.state.laneQt = this.state.laneTb ^ this.state.laneQt;
        this.state.laneRf = this.state.laneQt ^ this.state.laneRf;
        this.state.laneOx = this.state.laneRf ^ this.state.laneOx;
        // laneRf, laneQt and laneTb are overwritten from the new laneOx and laneOp. Their
        // XOR-updated values were consumed one line after each update.
        this.state.laneRf = this.state.laneOp & ~this.state.laneOx;
        this.state.laneQt = this.state.laneOx | this.state.laneOp;
        // Together with the next line this gives laneOx AND NOT laneOp, since (a OR b) XOR b
        // clears exactly the bits of b. Example: laneOx 1, laneOp 0 gives 1; laneOx 1, laneOp 1
        // gives 0.
        this.state.laneTb = this.state.laneOx | this.state.laneOp;
        this.state.laneTb = this.state.laneOp ^ this.state.laneTb;
        // laneTb ends as lanePf AND NOT (laneOx AND NOT laneOp) AND NOT laneOh. It is kept until
        // it is XORed with laneQt after laneNz is updated.
        this.state.laneTb = this.state.lanePf & ~this.state.laneTb;
        this.state.laneTb = this.state.laneTb & ~this.state.laneOh;
        // OR can only set bits, so laneSa gains every 1 bit of the new laneOx before the XOR with
        // laneTx further down.
        this.state.laneSa = this.state.laneOx | this.state.laneSa;
        // Builds laneTx XOR (laneSl AND NOT lanePg), folds it into laneTa and then into laneQd.
        // laneQd, updated here, drives the whole next block.
        this.state.laneSl = this.state.laneSl & ~this.state.lanePg;
        this.state.laneSl = this.state.laneTx ^ this.state.laneSl;
        this.state.laneTa = this.state.laneSl ^ this.state.laneTa;
        this.state.laneQd = this.state.laneTa ^ this.state.laneQd;
        // laneTa's XOR-updated value was consumed by laneQd one line earlier. From here laneTa is
        // overwritten with laneQd AND lanePn, and the block that follows combines laneQd, lanePn,
        // lanePf, laneOb, laneOx and lanePv.
        this.state.laneTa = this.state.laneQd & this.state.lanePn;
        this.state.laneTp = this.state.laneTa ^ this.state.laneTp;
        this.state.laneTp = this.state.laneTp | this.state.laneOb;
        this.state.laneTp = this.state.laneQd ^ this.state.laneTp;
        // laneTa XOR (lanePf AND laneTa) leaves laneTa AND NOT lanePf. This is then XORed into
        // laneRw, and laneRw is ORed with laneOx.
        this.state.laneSl = this.state.lanePf & this.state.laneTa;
        this.state.laneSl = this.state.laneTa ^ this.state.laneSl;
        this.state.laneRw = this.state.laneSl ^ this.state.laneRw;
        this.state.laneRw = this.state.laneOx | this.state.laneRw;
        this.state.laneSl = this.state.lanePn & ~this.state.laneTa;
        // laneTx and laneQs both receive lanePf AND NOT laneSl. laneQs is narrowed by laneOb on
        // the next line, while laneTx stays untouched until it is XORed with laneQm further down.
        this.state.laneTx = this.state.lanePf & ~this.state.laneSl;
        this.state.laneQs = this.state.lanePf & ~this.state.laneSl;
        this.state.laneQs = this.state.laneOb & ~this.state.laneQs;
        this.state.laneRc = this.state.laneSl ^ this.state.lanePf;
        this.state.laneRu = this.state.lanePn & ~this.state.laneQd;
        this.state.laneRu = this.state.lanePf & this.state.laneRu;
        this.state.laneRt = this.state.laneOb & ~this.state.laneRu;
        // After the OR with laneOb and laneOx, XOR-ing laneSn back in clears the laneSn bits.
        // laneQu becomes (laneOb OR laneOx) AND NOT laneSn, and the OR with lanePv then sets any
        // further bits.
        this.state.laneSn = this.state.laneQd ^ this.state.laneSn;
        this.state.laneQu = this.state.laneSn | this.state.laneOb;
        this.state.laneQu = this.state.laneOx | this.state.laneQu;
        this.state.laneQu = this.state.laneSn ^ this.state.laneQu;
        this.state.laneQu = this.state.lanePv | this.state.laneQu;
        // laneSn is reused for lanePf AND laneQd. Its earlier value was fully consumed by the
        // laneQu gates above.
        this.state.laneSn = this.state.lanePf & this.state.laneQd;
        this.state.laneQc = this.state.laneSn & ~this.state.laneOb;
        this.state.laneSs = this.state.laneQd & ~this.state.lanePn;
        this.state.laneTw = this.state.laneSs ^ this.state.laneTw;
        this.state.laneSs = this.state.laneOb & this.state.laneTw;
        this.state.laneSs = this.state.laneOx | this.state.laneSs;
        // laneTg = laneQd OR lanePn feeds a chain of XORs: laneQm, then laneQs, then laneRw. Each
        // lane in the chain absorbs the one updated just before it.
        this.state.laneTg = this.state.laneQd | this.state.lanePn;
        this.state.laneQm = this.state.laneTg ^ this.state.laneQm;
        this.state.laneQs = this.state.laneQm ^ this.state.laneQs;
        this.state.laneRw = this.state.laneQs ^ this.state.laneRw;
        this.state.laneRt = this.state.laneTg ^ this.state.laneRt;
        this.state.laneRt = this.state.laneRt & ~this.state.laneOx;
        this.state.laneQs = this.state.laneOb & ~this.state.laneQd;
        // laneQm's updated value was consumed by the laneQs XOR above, so laneQm is rebuilt as
        // laneQd XOR lanePn for the remaining gates in this block.
        this.state.laneQm = this.state.laneQd ^ this.state.lanePn;
        // An eight-gate chain that alternately masks with laneOb, laneOx and lanePv and mixes in
        // laneSl, laneSn, laneQc and laneRw. Its result is XORed into laneRz, which later masks
        // the laneSr, laneTc, laneRq and laneTf values derived from laneOy.
        this.state.laneRb = this.state.lanePf & this.state.laneQm;
        this.state.laneRb = this.state.laneSl ^ this.state.laneRb;
        this.state.laneRb = this.state.laneOb & ~this.state.laneRb;
        this.state.laneRb = this.state.laneSn ^ this.state.laneRb;
        this.state.laneRb = this.state.laneRb & ~this.state.laneOx;
        this.state.laneRb = this.state.laneQc ^ this.state.laneRb;
        this.state.laneRb = this.state.lanePv | this.state.laneRb;
        this.state.laneRb = this.state.laneRw ^ this.state.laneRb;
        this.state.laneRz = this.state.laneRb ^ this.state.laneRz;
        // laneTl absorbs laneQm and laneOb by XOR and is held until the final gate of the laneSs
        // chain that feeds laneQu.
        this.state.laneTl = this.state.laneQm ^ this.state.laneTl;
        this.state.laneTl = this.state.laneTl ^ this.state.laneOb;
        // laneTx is finished here and XORed into laneSa. laneSa already holds the OR with laneOx
        // from the start of the method.
        this.state.laneTx = this.state.laneQm ^ this.state.laneTx;
        this.state.laneTx = this.state.laneTx & ~this.state.laneOb;
        this.state.laneTx = this.state.laneRc ^ this.state.laneTx;
        this.state.laneSa = this.state.laneTx ^ this.state.laneSa;
        this.state.laneTx = this.state.laneOb & this.state.laneQm;
        this.state.laneTx = this.state.laneRc ^ this.state.laneTx;
        this.state.laneRt = this.state.laneTx ^ this.state.laneRt;
        // Builds laneTx once more from lanePf, laneQm, laneTa, laneOb and laneTw. It merges into
        // laneSs, which is masked by lanePv and XORed with laneSa before it updates laneNy.
        this.state.laneTx = this.state.lanePf & this.state.laneQm;
        this.state.laneTx = this.state.laneTa ^ this.state.laneTx;
        this.state.laneTx = this.state.laneTx | this.state.laneOb;
        this.state.laneTx = this.state.laneTw ^ this.state.laneTx;
        this.state.laneSs = this.state.laneTx ^ this.state.laneSs;
        this.state.laneSs = this.state.laneSs & ~this.state.lanePv;
        this.state.laneSs = this.state.laneSa ^ this.state.laneSs;
        this.state.laneNy = this.state.laneSs ^ this.state.laneNy;
        // laneSs is free again after updating laneNy. This chain masks by laneOb and laneOx and
        // then mixes in laneRu and laneTl. Its result flows through laneQu into laneOm.
        this.state.laneSs = this.state.lanePf & ~this.state.laneQm;
        this.state.laneSs = this.state.laneTg ^ this.state.laneSs;
        this.state.laneSs = this.state.laneSs | this.state.laneOb;
        this.state.laneSs = this.state.laneRu ^ this.state.laneSs;
        this.state.laneSs = this.state.laneSs & ~this.state.laneOx;
        this.state.laneSs = this.state.laneTl ^ this.state.laneSs;
        this.state.laneQu = this.state.laneSs ^ this.state.laneQu;
        this.state.laneOm = this.state.laneQu ^ this.state.laneOm;
        // The last chain of this block runs laneTm, then laneQs, combining laneOx, laneTp, lanePv
        // and laneRt, and ends by updating lanePi.
        this.state.laneTm = this.state.laneQm ^ this.state.laneTm;
        this.state.laneQs = this.state.laneTm ^ this.state.laneQs;
        this.state.laneQs = this.state.laneOx | this.state.laneQs;
        this.state.laneQs = this.state.laneTp ^ this.state.laneQs;
        this.state.laneQs = this.state.lanePv | this.state.laneQs;
        this.state.laneQs = this.state.laneRt ^ this.state.laneQs;
        this.state.lanePi = this.state.laneQs ^ this.state.lanePi;
        // laneQs now holds laneOe OR the new lanePi and is carried, unchanged, until the laneQf
        // value built from lanePq is XORed into it.
        this.state.laneQs = this.state.laneOe | this.state.lanePi;
        // laneQf = laneOq XOR (laneSy OR laneQf) is XORed into lanePu. The new lanePu then gates
        // the previous contents of laneQq, laneTs, laneSz and laneRn.
        this.state.laneQf = this.state.laneSy | this.state.laneQf;
        this.state.laneQf = this.state.laneOq ^ this.state.laneQf;
        this.state.lanePu = this.state.laneQf ^ this.state.lanePu;
        this.state.laneQq = this.state.laneQq & this.state.lanePu;
        this.state.laneQq = this.state.laneSr ^ this.state.laneQq;
        // lanePu AND NOT laneTs uses the complement of laneTs's own old value, so a 0 bit in the
        // old laneTs becomes 1 wherever lanePu is 1. laneSz and laneRn use the same pattern on the
        // following lines.
        this.state.laneTs = this.state.lanePu & ~this.state.laneTs;
        this.state.laneTs = this.state.laneSq ^ this.state.laneTs;
        this.state.laneTs = this.state.laneTs & ~this.state.laneRg;
        this.state.laneSz = this.state.lanePu & ~this.state.laneSz;
        this.state.laneSz = this.state.laneTv ^ this.state.laneSz;
        // The laneRn chain ends by updating lanePj. lanePj is then read by most gates until the
        // laneOa update.
        this.state.laneRn = this.state.lanePu & ~this.state.laneRn;
        this.state.laneRn = this.state.laneSi ^ this.state.laneRn;
        this.state.laneRn = this.state.laneRg | this.state.laneRn;
        this.state.laneRn = this.state.laneQq ^ this.state.laneRn;
        this.state.lanePj = this.state.laneRn ^ this.state.lanePj;
        // laneRn is reused for laneOf AND NOT (laneTz XOR (lanePj OR laneRx)). This value waits
        // for laneUa and is later masked by laneQh.
        this.state.laneRn = this.state.lanePj | this.state.laneRx;
        this.state.laneRn = this.state.laneTz ^ this.state.laneRn;
        this.state.laneRn = this.state.laneOf & ~this.state.laneRn;
        // laneTj still holds the three-way parity of lanePr, lanePb and lanePz from the top of the
        // method. Adding lanePj gives a four-input parity.
        this.state.laneTj = this.state.laneTj ^ this.state.lanePj;
        // laneTi here still holds laneTh AND lanePz from the top of the method. laneTz combines it
        // with lanePj AND NOT laneTo, and laneQq is then derived from laneTz, laneOf and laneQh.
        this.state.laneTz = this.state.lanePj & ~this.state.laneTo;
        this.state.laneTz = this.state.laneTi ^ this.state.laneTz;
        this.state.laneQq = this.state.laneTz & this.state.laneOf;
        this.state.laneQq = this.state.laneTz ^ this.state.laneQq;
        this.state.laneQq = this.state.laneQh & ~this.state.laneQq;
        // The laneSg started at the top of the method (lanePz OR laneTh) is completed here with
        // lanePj and laneQx and masked by laneOf.
        this.state.laneSg = this.state.lanePj | this.state.laneSg;
        this.state.laneSg = this.state.laneQx ^ this.state.laneSg;
        this.state.laneSg = this.state.laneOf & this.state.laneSg;
        // laneUb, laneSm and laneUa each mask their earlier value with lanePj and mix in another
        // lane.
        this.state.laneUb = this.state.laneUb & ~this.state.lanePj;
        this.state.laneUb = this.state.laneRj ^ this.state.laneUb;
        this.state.laneUb = this.state.laneOf & ~this.state.laneUb;
        this.state.laneSm = this.state.lanePj & ~this.state.laneSm;
        this.state.laneSm = this.state.laneTo ^ this.state.laneSm;
        this.state.laneUb = this.state.laneSm ^ this.state.laneUb;
        this.state.laneUa = this.state.laneUa & ~this.state.lanePj;
        this.state.laneUa = this.state.lanePz ^ this.state.laneUa;
        this.state.laneRn = this.state.laneUa ^ this.state.laneRn;
        this.state.laneRn = this.state.laneQh & this.state.laneRn;
        // laneTi is re-derived from laneTh, lanePj, laneOf and the four-input parity in laneTj. It
        // is XORed into laneRn, and laneRn then updates laneOa.
        this.state.laneTi = this.state.laneTi & ~this.state.lanePj;
        this.state.laneTi = this.state.laneTh ^ this.state.laneTi;
        this.state.laneTi = this.state.laneOf & ~this.state.laneTi;
        this.state.laneTi = this.state.laneTj ^ this.state.laneTi;
        this.state.laneRn = this.state.laneTi ^ this.state.laneRn;
        this.state.laneOa = this.state.laneRn ^ this.state.laneOa;
        // Five lanes are seeded from laneTd and the new laneOa. laneRn, laneTi and laneUa all get
        // laneTd OR laneOa, and laneTj gets laneTd AND NOT laneOa. laneSm gets laneOa AND NOT
        // laneTd through the OR-then-XOR pair. Example: laneTd 1 and laneOa 0 give 1, 1, 1, 1 and
        // 0.
        this.state.laneRn = this.state.laneTd | this.state.laneOa;
        this.state.laneTi = this.state.laneTd | this.state.laneOa;
        this.state.laneTj = this.state.laneTd & ~this.state.laneOa;
        this.state.laneUa = this.state.laneTd | this.state.laneOa;
        this.state.laneSm = this.state.laneOa | this.state.laneTd;
        this.state.laneSm = this.state.laneTd ^ this.state.laneSm;
        // laneTr is the value flipped by the first gate of the method. It completes laneRx
        // together with lanePj.
        this.state.laneRx = this.state.lanePj | this.state.laneRx;
        this.state.laneRx = this.state.laneTr ^ this.state.laneRx;
        this.state.laneQn = this.state.lanePj | this.state.laneQn;
        this.state.laneQn = this.state.laneTo ^ this.state.laneQn;
        this.state.laneSg = this.state.laneQn ^ this.state.laneSg;
        // laneQn's previous value was consumed by laneSg one line earlier. It now holds laneOt AND
        // NOT lanePj and waits until it is mixed with laneRj.
        this.state.laneQn = this.state.laneOt & ~this.state.lanePj;
        // laneUg still holds the lanePr-based value built at the top of the method. It must be
        // read here before the next line overwrites it with lanePj OR laneOd.
        this.state.laneTo = this.state.laneTo & ~this.state.lanePj;
        this.state.laneTo = this.state.laneUg ^ this.state.laneTo;
        this.state.laneUg = this.state.lanePj | this.state.laneOd;
        // laneTr and laneRj both take laneOt AND (lanePj OR laneOd). laneUg is then reduced to
        // lanePj AND NOT laneOd, and laneTr becomes lanePb AND NOT (laneUg XOR laneTr).
        this.state.laneTr = this.state.laneOt & this.state.laneUg;
        this.state.laneRj = this.state.laneOt & this.state.laneUg;
        this.state.laneUg = this.state.laneUg & ~this.state.laneOd;
        this.state.laneTr = this.state.laneUg ^ this.state.laneTr;
        this.state.laneTr = this.state.lanePb & ~this.state.laneTr;
        // This sub-block builds laneTz, laneTv, laneRv, laneSo, laneSq and laneRq from laneOt,
        // lanePj, laneOd, lanePb and laneRe. laneSi becomes laneOd AND NOT lanePj.
        this.state.laneUg = this.state.laneOt & ~this.state.lanePj;
        this.state.laneTz = this.state.laneOt & this.state.lanePj;
        this.state.laneSi = this.state.laneOd & ~this.state.lanePj;
        this.state.laneRj = this.state.laneSi ^ this.state.laneRj;
        this.state.laneRv = this.state.laneRj ^ this.state.laneRv;
        this.state.laneRv = this.state.laneRe & this.state.laneRv;
        this.state.laneSi = this.state.laneOt & this.state.laneSi;
        this.state.laneSi = this.state.laneOd ^ this.state.laneSi;
        this.state.laneRj = this.state.lanePj & this.state.laneOd;
        this.state.laneTz = this.state.laneRj ^ this.state.laneTz;
        this.state.laneTz = this.state.lanePb & ~this.state.laneTz;
        this.state.laneTz = this.state.laneSi ^ this.state.laneTz;
        this.state.laneTv = this.state.laneOt & this.state.laneRj;
        this.state.laneTv = this.state.lanePb & ~this.state.laneTv;
        this.state.laneTv = this.state.laneSo ^ this.state.laneTv;
        this.state.laneRv = this.state.laneTv ^ this.state.laneRv;
        // laneTv must read laneRv before laneRv is narrowed to laneSp AND laneRv on the next line.
        // Swapping the two lines would give laneTv the narrowed value.
        this.state.laneTv = this.state.laneRv | this.state.laneSp;
        this.state.laneRv = this.state.laneSp & this.state.laneRv;
        this.state.laneSo = this.state.laneOt & ~this.state.laneRj;
        this.state.laneSo = this.state.lanePb & ~this.state.laneSo;
        this.state.laneSq = this.state.laneOt & ~this.state.laneRj;
        this.state.laneSq = this.state.lanePj ^ this.state.laneSq;
        this.state.laneRq = this.state.laneSq ^ this.state.laneRq;
        this.state.laneRq = this.state.laneRe & ~this.state.laneRq;
        this.state.laneUg = this.state.laneRj ^ this.state.laneUg;
        this.state.laneSq = this.state.lanePb & this.state.laneUg;
        this.state.laneSq = this.state.laneSi ^ this.state.laneSq;
        this.state.laneSq = this.state.laneRe & ~this.state.laneSq;
        this.state.laneUg = this.state.lanePb & this.state.laneUg;
        this.state.laneRj = this.state.laneOd & ~this.state.laneRj;
        this.state.laneQn = this.state.laneRj ^ this.state.laneQn;
        this.state.laneUg = this.state.laneQn ^ this.state.laneUg;
        this.state.laneUg = this.state.laneRe & ~this.state.laneUg;
        this.state.laneUg = this.state.laneTz ^ this.state.laneUg;
        // laneRj is finished as lanePj XOR (laneOt AND NOT (laneOd AND NOT laneRj)). It is folded
        // into laneTr, and from there into laneRq.
        this.state.laneRj = this.state.laneOt & ~this.state.laneRj;
        this.state.laneRj = this.state.lanePj ^ this.state.laneRj;
        this.state.laneTr = this.state.laneRj ^ this.state.laneTr;
        this.state.laneRq = this.state.laneTr ^ this.state.laneRq;
        // laneTr, finished here with laneUg and lanePu, later masks many gates in the laneOw
        // block. It is also XORed into laneUa to close the laneTd OR laneOa seed.
        this.state.laneTr = this.state.laneRq | this.state.laneSp;
        this.state.laneTr = this.state.laneUg ^ this.state.laneTr;
        this.state.laneTr = this.state.laneTr ^ this.state.lanePu;
        this.state.laneUa = this.state.laneTr & ~this.state.laneUa;
        // laneRq's final value updates lanePg. The next line immediately uses the new lanePg to
        // rebuild laneRq as laneSm AND NOT lanePg, which is held until the laneOy block reads it.
        this.state.laneRq = this.state.laneSp & this.state.laneRq;
        this.state.laneRq = this.state.laneUg ^ this.state.laneRq;
        this.state.lanePg = this.state.laneRq ^ this.state.lanePg;
        this.state.laneRq = this.state.laneSm & ~this.state.lanePg;
        // laneSo and laneSq chain into laneRv, which updates lanePy. The same laneSq also flows
        // through laneTv into laneQi.
        this.state.laneSo = this.state.laneRj ^ this.state.laneSo;
        this.state.laneSq = this.state.laneSo ^ this.state.laneSq;
        this.state.laneRv = this.state.laneSq ^ this.state.laneRv;
        this.state.lanePy = this.state.laneRv ^ this.state.lanePy;
        this.state.laneTv = this.state.laneSq ^ this.state.laneTv;
        this.state.laneQi = this.state.laneTv ^ this.state.laneQi;
        // laneNy XOR (laneQi AND NOT laneNy) equals laneNy OR laneQi, because the two terms never
        // share a 1 bit. laneSq is then reused for laneQi AND laneNy.
        this.state.laneTv = this.state.laneQi & ~this.state.laneNy;
        this.state.laneTv = this.state.laneNy ^ this.state.laneTv;
        this.state.laneSq = this.state.laneQi & this.state.laneNy;
        // laneRi, which held lanePr XOR lanePb, is combined with lanePj, laneSx, laneOf and
        // laneTo. It joins laneQq and updates laneOu.
        this.state.laneRi = this.state.lanePj | this.state.laneRi;
        this.state.laneRi = this.state.laneSx ^ this.state.laneRi;
        this.state.laneRi = this.state.laneOf & ~this.state.laneRi;
        this.state.laneRi = this.state.laneTo ^ this.state.laneRi;
        this.state.laneQq = this.state.laneRi ^ this.state.laneQq;
        this.state.laneOu = this.state.laneQq ^ this.state.laneOu;
        // The laneRs chain combines its old value with lanePj, laneQx, laneOf, laneRy, laneQh and
        // laneSg before it updates laneOc.
        this.state.laneRs = this.state.lanePj | this.state.laneRs;
        this.state.laneRs = this.state.laneQx ^ this.state.laneRs;
        this.state.laneRs = this.state.laneOf & ~this.state.laneRs;
        this.state.laneRs = this.state.laneRy ^ this.state.laneRs;
        this.state.laneRs = this.state.laneQh & ~this.state.laneRs;
        this.state.laneRs = this.state.laneSg ^ this.state.laneRs;
        this.state.laneOc = this.state.laneRs ^ this.state.laneOc;
        // Eight lanes are derived from laneOc, laneOs and lanePi. laneSg and laneQq both end up as
        // laneOs AND NOT laneOc, and laneRy and laneRv both as laneOc AND NOT laneOs. Example:
        // laneOc 1 and laneOs 0 make laneRs 0, laneRy 1, laneTo 1, laneSx 1 and laneRv 1.
        this.state.laneRs = this.state.laneOc & this.state.laneOs;
        this.state.laneSg = this.state.laneOs & ~this.state.laneRs;
        this.state.laneRy = this.state.laneOc & ~this.state.laneOs;
        this.state.laneQx = this.state.laneRy & ~this.state.lanePi;
        this.state.laneQq = this.state.laneOs & ~this.state.laneOc;
        this.state.laneRi = this.state.lanePi & this.state.laneQq;
        this.state.laneTo = this.state.laneOc ^ this.state.laneOs;
        this.state.laneSx = this.state.laneOs | this.state.laneOc;
        this.state.laneRv = this.state.laneSx & ~this.state.laneOs;
        // laneTh, still lanePr AND lanePb, is combined with lanePj, laneSh, laneOf, laneRx, laneQh
        // and laneUb before it updates laneOo.
        this.state.laneTh = this.state.lanePj | this.state.laneTh;
        this.state.laneTh = this.state.laneSh ^ this.state.laneTh;
        this.state.laneTh = this.state.laneTh & this.state.laneOf;
        this.state.laneTh = this.state.laneRx ^ this.state.laneTh;
        this.state.laneTh = this.state.laneTh & this.state.laneQh;
        this.state.laneTh = this.state.laneUb ^ this.state.laneTh;
        this.state.laneOo = this.state.laneTh ^ this.state.laneOo;
        // laneSb and laneSf are gated by lanePu, as the earlier lanes were. laneSf joins laneTs,
        // and laneTs updates laneOn.
        this.state.laneSb = this.state.lanePu & ~this.state.laneSb;
        this.state.laneSb = this.state.laneOl ^ this.state.laneSb;
        this.state.laneSb = this.state.laneRg | this.state.laneSb;
        this.state.laneSf = this.state.lanePu & this.state.laneSf;
        this.state.laneSf = this.state.laneSe ^ this.state.laneSf;
        this.state.laneTs = this.state.laneSf ^ this.state.laneTs;
        this.state.laneOn = this.state.laneTs ^ this.state.laneOn;
        // laneTs is reused as laneOn XOR lanePl. Combined with lanePd and laneTt, it is XORed into
        // laneQr.
        this.state.laneTs = this.state.laneOn ^ this.state.lanePl;
        this.state.laneSf = this.state.laneTs & this.state.lanePd;
        this.state.laneSf = this.state.laneTt ^ this.state.laneSf;
        this.state.laneQr = this.state.laneSf ^ this.state.laneQr;
        // laneSf = laneOn AND NOT laneQh. laneTt reduces to (laneQh OR laneOn) AND NOT lanePl, and
        // laneSe to laneSf AND lanePl AND lanePd, since the AND NOT and XOR pair keeps the lanePl
        // bits.
        this.state.laneSf = this.state.laneOn & ~this.state.laneQh;
        this.state.laneTt = this.state.laneQh | this.state.laneSf;
        this.state.laneTt = this.state.laneTt & ~this.state.lanePl;
        this.state.laneSe = this.state.laneSf & ~this.state.lanePl;
        this.state.laneSe = this.state.laneSf ^ this.state.laneSe;
        this.state.laneSe = this.state.laneSe & this.state.lanePd;
        this.state.laneOl = this.state.laneSf ^ this.state.lanePl;
        this.state.laneOl = this.state.lanePd & this.state.laneOl;
        this.state.laneSf = this.state.lanePl | this.state.laneSf;
        // laneTh becomes laneOn XOR laneQh and is XORed into laneTe. The same laneTh is also used
        // by the second laneUb and the laneTs gates below.
        this.state.laneTh = this.state.laneOn ^ this.state.laneQh;
        this.state.laneTe = this.state.laneTh ^ this.state.laneTe;
        // laneOn AND NOT lanePl is computed twice: first it updates laneQo, masked by laneOv, and
        // then it seeds laneUb. laneUb is then ORed with laneOv.
        this.state.laneUb = this.state.laneOn & ~this.state.lanePl;
        this.state.laneQo = this.state.laneUb ^ this.state.laneQo;
        this.state.laneQo = this.state.laneQo & ~this.state.laneOv;
        this.state.laneUb = this.state.laneOn & ~this.state.lanePl;
        this.state.laneUb = this.state.laneTh ^ this.state.laneUb;
        this.state.laneUb = this.state.laneUb & this.state.lanePd;
        this.state.laneUb = this.state.laneTt ^ this.state.laneUb;
        this.state.laneUb = this.state.laneOv | this.state.laneUb;
        // laneRx = lanePd AND NOT (laneOn OR laneQh) is XORed with laneTs and folded into laneQz.
        // laneTt then becomes (lanePl OR laneQh) AND NOT laneOn by the OR-then-XOR pattern.
        this.state.laneTt = this.state.laneOn | this.state.laneQh;
        this.state.laneRx = this.state.lanePd & ~this.state.laneTt;
        this.state.laneRx = this.state.laneTs ^ this.state.laneRx;
        this.state.laneQz = this.state.laneRx ^ this.state.laneQz;
        this.state.laneTt = this.state.lanePl | this.state.laneTt;
        this.state.laneTt = this.state.laneOn ^ this.state.laneTt;
        // laneRx is laneQh AND NOT laneOn, so laneQh AND NOT laneRx reduces to laneQh AND laneOn.
        // The chain then ORs in lanePl, mixes in laneRx, masks by lanePd and mixes in laneTh
        // before it updates laneUc.
        this.state.laneRx = this.state.laneQh & ~this.state.laneOn;
        this.state.laneTs = this.state.laneQh & ~this.state.laneRx;
        this.state.laneTs = this.state.lanePl | this.state.laneTs;
        this.state.laneTs = this.state.laneRx ^ this.state.laneTs;
        this.state.laneTs = this.state.lanePd & this.state.laneTs;
        this.state.laneTs = this.state.laneTh ^ this.state.laneTs;
        this.state.laneUc = this.state.laneTs ^ this.state.laneUc;
        // laneQw is built from laneRx, laneOv, laneSe, laneOf and laneQz, then XORed into lanePe.
        // The new lanePe feeds the gates that follow.
        this.state.laneQw = this.state.laneRx ^ this.state.laneQw;
        this.state.laneQw = this.state.laneQw & ~this.state.laneOv;
        this.state.laneQw = this.state.laneSe ^ this.state.laneQw;
        this.state.laneQw = this.state.laneOf & ~this.state.laneQw;
        this.state.laneQw = this.state.laneQz ^ this.state.laneQw;
        this.state.lanePe = this.state.laneQw ^ this.state.lanePe;
        // Nine lanes are derived from the new lanePe, laneOo and laneNy. laneQz and laneTs are
        // both lanePe AND laneOo, and laneSh and laneRj are both laneOo OR lanePe. These are held
        // for the laneOw and laneOg blocks.
        this.state.laneQw = this.state.lanePe & ~this.state.laneOo;
        this.state.laneQz = this.state.lanePe & ~this.state.laneQw;
        this.state.laneSe = this.state.laneNy | this.state.lanePe;
        this.state.laneTs = this.state.lanePe & this.state.laneOo;
        this.state.laneTh = this.state.laneTs & this.state.laneNy;
        this.state.laneSh = this.state.laneOo | this.state.lanePe;
        this.state.laneSo = this.state.laneOo & ~this.state.lanePe;
        this.state.laneRj = this.state.laneSo | this.state.lanePe;
        this.state.laneUg = this.state.laneOo ^ this.state.lanePe;
        this.state.laneTz = this.state.laneNy | this.state.laneUg;
        // laneRx is widened by lanePl, then flows through laneOl and laneTk, masked by laneOf and
        // mixed with laneUc, before it updates lanePw.
        this.state.laneRx = this.state.lanePl | this.state.laneRx;
        this.state.laneOl = this.state.laneRx ^ this.state.laneOl;
        this.state.laneTk = this.state.laneOl ^ this.state.laneTk;
        this.state.laneTk = this.state.laneOf & this.state.laneTk;
        this.state.laneTk = this.state.laneUc ^ this.state.laneTk;
        this.state.lanePw = this.state.laneTk ^ this.state.lanePw;
        // laneTk = laneOn AND laneQh starts the chain through laneSf and laneRo that updates
        // lanePa. The same laneTk is narrowed again by lanePl below.
        this.state.laneTk = this.state.laneOn & this.state.laneQh;
        this.state.laneSf = this.state.laneTk ^ this.state.laneSf;
        this.state.laneSf = this.state.lanePd | this.state.laneSf;
        this.state.laneSf = this.state.laneSw ^ this.state.laneSf;
        this.state.laneRo = this.state.laneSf ^ this.state.laneRo;
        this.state.laneRo = this.state.laneRo & this.state.laneOf;
        this.state.laneRo = this.state.laneQr ^ this.state.laneRo;
        this.state.lanePa = this.state.laneRo ^ this.state.lanePa;
        // Lanes are derived from the new lanePa, laneOe and lanePi. laneRo becomes lanePi AND NOT
        // (lanePa OR laneOe), and laneUc, laneSw and laneOl start from laneOe AND NOT lanePa.
        // These are carried to the gates that use lanePq.
        this.state.laneRo = this.state.lanePa | this.state.laneOe;
        this.state.laneRo = this.state.lanePi & ~this.state.laneRo;
        this.state.laneQr = this.state.lanePa | this.state.lanePi;
        this.state.laneSf = this.state.lanePa | this.state.laneOe;
        this.state.laneSw = this.state.laneOe & ~this.state.lanePa;
        this.state.laneUc = this.state.laneSw & ~this.state.lanePi;
        this.state.laneSw = this.state.laneSw & ~this.state.lanePi;
        this.state.laneOl = this.state.laneOe & ~this.state.lanePa;
        // laneTk, narrowed by lanePl, builds laneRx and laneQo, masked by laneOf and mixed with
        // laneUb. This updates laneQa, and laneQo then becomes laneQa AND NOT laneNy.
        this.state.laneTk = this.state.laneTk & ~this.state.lanePl;
        this.state.laneRx = this.state.laneTk & this.state.lanePd;
        this.state.laneRx = this.state.laneTe ^ this.state.laneRx;
        this.state.laneQo = this.state.laneRx ^ this.state.laneQo;
        this.state.laneQo = this.state.laneOf & ~this.state.laneQo;
        this.state.laneTk = this.state.lanePd & ~this.state.laneTk;
        this.state.laneTk = this.state.laneTt ^ this.state.laneTk;
        this.state.laneUb = this.state.laneTk ^ this.state.laneUb;
        this.state.laneQo = this.state.laneUb ^ this.state.laneQo;
        this.state.laneQa = this.state.laneQo ^ this.state.laneQa;
        this.state.laneQo = this.state.laneQa & ~this.state.laneNy;
        // The laneSj and laneSb chain, gated by lanePu, updates laneOr. The block that follows
        // mixes laneOr with laneOb, laneOj, laneQd, laneOz and lanePh.
        this.state.laneSj = this.state.lanePu & ~this.state.laneSj;
        this.state.laneSj = this.state.laneRp ^ this.state.laneSj;
        this.state.laneSb = this.state.laneSj ^ this.state.laneSb;
        this.state.laneOr = this.state.laneSb ^ this.state.laneOr;
        this.state.laneSb = this.state.laneOb & ~this.state.laneOr;
        this.state.laneSb = this.state.laneTc ^ this.state.laneSb;
        this.state.laneSb = this.state.laneSb & ~this.state.laneOj;
        this.state.laneUe = this.state.laneOr | this.state.laneUe;
        this.state.laneUe = this.state.laneRl ^ this.state.laneUe;
        this.state.laneUe = this.state.laneUe ^ this.state.laneOj;
        this.state.laneSj = this.state.laneRm & ~this.state.laneOr;
        this.state.laneSj = this.state.laneSk ^ this.state.laneSj;
        // laneRp = laneOb XOR (laneOr OR laneRl) is XORed into laneSc before laneRp is reused.
        // laneSc is next read with laneUf and laneOz.
        this.state.laneRp = this.state.laneOr | this.state.laneRl;
        this.state.laneRp = this.state.laneOb ^ this.state.laneRp;
        this.state.laneSc = this.state.laneRp ^ this.state.laneSc;
        this.state.laneRp = this.state.lanePh & ~this.state.laneOr;
        this.state.laneRp = this.state.laneRm ^ this.state.laneRp;
        this.state.laneRp = this.state.laneRp & this.state.laneOj;
        this.state.laneUb = this.state.laneOr | this.state.lanePh;
        this.state.laneUb = this.state.laneRl ^ this.state.laneUb;
        this.state.laneUb = this.state.laneOj | this.state.laneUb;
        this.state.laneTk = this.state.laneOr | this.state.lanePh;
        this.state.laneTt = this.state.laneSk ^ this.state.laneOr;
        this.state.laneTt = this.state.laneOj & ~this.state.laneTt;
        this.state.laneTt = this.state.laneTk ^ this.state.laneTt;
        this.state.laneTt = this.state.laneQd | this.state.laneTt;
        this.state.laneTk = this.state.laneOb & ~this.state.laneOr;
        this.state.laneTk = this.state.laneOj | this.state.laneTk;
        // laneTc XOR (laneTc AND NOT laneOr) leaves laneTc AND laneOr. This laneRx then feeds
        // laneSu, laneSb, laneRp and laneUd.
        this.state.laneRx = this.state.laneTc & ~this.state.laneOr;
        this.state.laneRx = this.state.laneTc ^ this.state.laneRx;
        this.state.laneSu = this.state.laneRx ^ this.state.laneSu;
        this.state.laneSu = this.state.laneQd | this.state.laneSu;
        this.state.laneSb = this.state.laneRx ^ this.state.laneSb;
        this.state.laneSb = this.state.laneQd | this.state.laneSb;
        this.state.laneRp = this.state.laneRx ^ this.state.laneRp;
        this.state.laneRp = this.state.laneRp & ~this.state.laneQd;
        this.state.laneRp = this.state.laneOr ^ this.state.laneRp;
        this.state.laneRp = this.state.laneOz & ~this.state.laneRp;
        this.state.laneUd = this.state.laneRx ^ this.state.laneUd;
        this.state.laneRx = this.state.laneOj | this.state.laneOr;
        this.state.laneTt = this.state.laneRx ^ this.state.laneTt;
        this.state.laneTt = this.state.laneOz & ~this.state.laneTt;
        this.state.laneRx = this.state.laneSk & ~this.state.laneOr;
        this.state.laneRx = this.state.lanePh ^ this.state.laneRx;
        this.state.laneRx = this.state.laneRx & this.state.laneOj;
        this.state.laneRx = this.state.lanePh ^ this.state.laneRx;
        this.state.laneRx = this.state.laneQd | this.state.laneRx;
        // laneTe must read laneRl here, before laneRl is rewritten from laneSk and laneSj further
        // down.
        this.state.laneTe = this.state.laneOr | this.state.laneRl;
        this.state.laneTc = this.state.laneTc & ~this.state.laneOr;
        this.state.laneTc = this.state.laneRm ^ this.state.laneTc;
        this.state.laneQv = this.state.laneTc ^ this.state.laneQv;
        this.state.laneQv = this.state.laneQv & ~this.state.laneQd;
        this.state.laneQv = this.state.laneUe ^ this.state.laneQv;
        // laneUe's previous value was consumed by laneQv on the line above. It now restarts from
        // laneSt AND NOT laneOr.
        this.state.laneUe = this.state.laneSt & ~this.state.laneOr;
        this.state.laneUe = this.state.laneOb ^ this.state.laneUe;
        this.state.laneUe = this.state.laneUe & this.state.laneOj;
        this.state.laneUe = this.state.laneTe ^ this.state.laneUe;
        this.state.laneSu = this.state.laneUe ^ this.state.laneSu;
        // laneSk's new value must exist before laneRl, because laneRl reads it as laneOj AND NOT
        // laneSk. laneRl in turn feeds laneRx, then laneTt, and laneTt updates lanePo.
        this.state.laneSk = this.state.laneSk & ~this.state.laneOr;
        this.state.laneSk = this.state.laneRl ^ this.state.laneSk;
        this.state.laneRl = this.state.laneOj & ~this.state.laneSk;
        this.state.laneRl = this.state.laneSj ^ this.state.laneRl;
        this.state.laneRx = this.state.laneRl ^ this.state.laneRx;
        this.state.laneTt = this.state.laneRx ^ this.state.laneTt;
        this.state.lanePo = this.state.laneTt ^ this.state.lanePo;
        // Chained XORs: laneTk, then laneSb, then laneRp, and laneRp updates lanePk. Each step
        // absorbs the lane updated on the line before it.
        this.state.laneTk = this.state.laneSk ^ this.state.laneTk;
        this.state.laneSb = this.state.laneTk ^ this.state.laneSb;
        this.state.laneRp = this.state.laneSb ^ this.state.laneRp;
        this.state.lanePk = this.state.laneRp ^ this.state.lanePk;
        // laneUf = laneSt XOR (laneOr OR laneUf) joins laneUb, which is masked by laneQd and
        // laneOz and mixed with laneUd and laneSu before it updates laneOw.
        this.state.laneUf = this.state.laneOr | this.state.laneUf;
        this.state.laneUf = this.state.laneSt ^ this.state.laneUf;
        this.state.laneUb = this.state.laneUf ^ this.state.laneUb;
        this.state.laneUb = this.state.laneUb & ~this.state.laneQd;
        this.state.laneUb = this.state.laneUd ^ this.state.laneUb;
        this.state.laneUb = this.state.laneOz & ~this.state.laneUb;
        this.state.laneUb = this.state.laneSu ^ this.state.laneUb;
        this.state.laneOw = this.state.laneUb ^ this.state.laneOw;
        // laneRn still holds laneTd OR laneOa, so XOR with laneOa OR laneOw leaves only the bits
        // where laneTd alone, or laneOw alone, makes the difference. laneUa, still gated by
        // laneTr, closes the seed and is then masked by lanePe.
        this.state.laneUb = this.state.laneOa | this.state.laneOw;
        this.state.laneRn = this.state.laneUb ^ this.state.laneRn;
        this.state.laneUa = this.state.laneRn ^ this.state.laneUa;
        this.state.laneUa = this.state.lanePe & ~this.state.laneUa;
        // laneUb is widened to laneTr OR laneTd OR laneOa OR laneOw and later has laneRj and
        // laneRx XORed into it.
        this.state.laneUb = this.state.laneTd | this.state.laneUb;
        this.state.laneUb = this.state.laneTr | this.state.laneUb;
        this.state.laneRj = this.state.laneOw & this.state.laneRj;
        this.state.laneRj = this.state.lanePe ^ this.state.laneRj;
        this.state.laneSu = this.state.laneTd | this.state.laneOw;
        this.state.laneUd = this.state.laneOw & this.state.laneSo;
        // laneSt = laneOa XOR laneOw seeds laneRp, laneSb, laneTk and laneSk. These lanes are all
        // masked by laneTd or laneTr.
        this.state.laneSt = this.state.laneOa ^ this.state.laneOw;
        this.state.laneRp = this.state.laneTr | this.state.laneSt;
        this.state.laneSb = this.state.laneSt & ~this.state.laneTd;
        this.state.laneSb = this.state.laneOa ^ this.state.laneSb;
        this.state.laneTk = this.state.laneSt ^ this.state.laneTd;
        this.state.laneSk = this.state.laneSt & ~this.state.laneTd;
        this.state.laneTt = this.state.laneOw & this.state.lanePe;
        this.state.laneTt = this.state.laneNy | this.state.laneTt;
        this.state.laneTt = this.state.laneRj ^ this.state.laneTt;
        // laneRj = laneOa AND NOT laneOw. laneRx narrows it further by laneTd and laneTr before it
        // joins laneSj.
        this.state.laneRj = this.state.laneOa & ~this.state.laneOw;
        this.state.laneRx = this.state.laneRj & ~this.state.laneTd;
        this.state.laneRx = this.state.laneRx & ~this.state.laneTr;
        this.state.laneUb = this.state.laneRj ^ this.state.laneUb;
        this.state.laneUb = this.state.lanePe & ~this.state.laneUb;
        this.state.laneRl = this.state.laneRj | this.state.laneOw;
        this.state.laneSj = this.state.laneRl ^ this.state.laneTd;
        this.state.laneRx = this.state.laneSj ^ this.state.laneRx;
        this.state.laneRj = this.state.laneRj & ~this.state.laneTr;
        this.state.laneRj = this.state.laneRn ^ this.state.laneRj;
        this.state.laneRj = this.state.lanePe & this.state.laneRj;
        this.state.laneRj = this.state.laneRx ^ this.state.laneRj;
        // laneRx is reused for laneOw AND laneOa. laneSj reduces to laneRx AND laneTd through the
        // AND NOT and XOR pair, and it feeds laneRp and laneRn.
        this.state.laneRx = this.state.laneOw & this.state.laneOa;
        this.state.laneRn = this.state.laneRx & ~this.state.laneTr;
        this.state.laneRn = this.state.laneSb ^ this.state.laneRn;
        this.state.laneRn = this.state.lanePe & ~this.state.laneRn;
        this.state.laneSj = this.state.laneRx & ~this.state.laneTd;
        this.state.laneSj = this.state.laneRx ^ this.state.laneSj;
        this.state.laneRp = this.state.laneSj ^ this.state.laneRp;
        this.state.laneRp = this.state.lanePe & ~this.state.laneRp;
        this.state.laneSj = this.state.laneSj & ~this.state.laneTr;
        this.state.laneSj = this.state.laneSu ^ this.state.laneSj;
        this.state.laneRn = this.state.laneSj ^ this.state.laneRn;
        this.state.laneRx = this.state.laneTr | this.state.laneRx;
        this.state.laneRx = this.state.laneTk ^ this.state.laneRx;
        this.state.laneUb = this.state.laneRx ^ this.state.laneUb;
        // laneUg still holds laneOo XOR lanePe, so laneRx becomes the three-way parity of laneOo,
        // lanePe and laneOw. This laneRx is read again only when laneTk and laneTs are rebuilt
        // below.
        this.state.laneRx = this.state.laneUg ^ this.state.laneOw;
        this.state.laneTk = this.state.laneOw & ~this.state.laneSo;
        this.state.laneTk = this.state.laneTs ^ this.state.laneTk;
        this.state.laneSj = this.state.laneOw & this.state.laneTs;
        this.state.laneTz = this.state.laneSj ^ this.state.laneTz;
        this.state.laneSj = this.state.laneOw & ~this.state.laneTd;
        // laneTi still holds laneTd OR laneOa, so XOR with laneOw gives laneTi's new seed. laneSu
        // is then built from it under laneTr.
        this.state.laneTi = this.state.laneOw ^ this.state.laneTi;
        this.state.laneSu = this.state.laneTr & ~this.state.laneTi;
        this.state.laneSu = this.state.laneSb ^ this.state.laneSu;
        this.state.laneRp = this.state.laneSu ^ this.state.laneRp;
        this.state.laneSu = this.state.laneOw & ~this.state.laneUg;
        this.state.laneSu = this.state.laneUg ^ this.state.laneSu;
        this.state.laneSh = this.state.laneOw & ~this.state.laneSh;
        this.state.laneSh = this.state.laneSo ^ this.state.laneSh;
        // laneSb = laneOw AND NOT laneOa, and laneOw AND NOT laneSb reduces to laneOw AND laneOa,
        // stored in laneUe.
        this.state.laneSb = this.state.laneOw & ~this.state.laneOa;
        this.state.laneUe = this.state.laneOw & ~this.state.laneSb;
        this.state.laneTe = this.state.laneTd | this.state.laneUe;
        this.state.laneTe = this.state.laneSt ^ this.state.laneTe;
        this.state.laneTe = this.state.laneTe & ~this.state.laneTr;
        this.state.laneTe = this.state.laneTi ^ this.state.laneTe;
        this.state.laneUa = this.state.laneTe ^ this.state.laneUa;
        this.state.laneSk = this.state.laneUe ^ this.state.laneSk;
        this.state.laneSj = this.state.laneUe ^ this.state.laneSj;
        // laneUe becomes laneSb AND laneTd by the AND NOT and XOR pair. laneTi becomes laneTd AND
        // NOT laneSb by the OR-then-XOR pair.
        this.state.laneUe = this.state.laneSb & ~this.state.laneTd;
        this.state.laneUe = this.state.laneSb ^ this.state.laneUe;
        this.state.laneTe = this.state.lanePe & ~this.state.laneUe;
        this.state.laneTi = this.state.laneTd | this.state.laneSb;
        this.state.laneTi = this.state.laneSb ^ this.state.laneTi;
        this.state.laneTi = this.state.laneTr & ~this.state.laneTi;
        this.state.laneTi = this.state.laneSt ^ this.state.laneTi;
        this.state.laneTe = this.state.laneTi ^ this.state.laneTe;
        this.state.laneTi = this.state.laneTr | this.state.laneSb;
        this.state.laneTi = this.state.laneSj ^ this.state.laneTi;
        this.state.laneTi = this.state.lanePe & this.state.laneTi;
        this.state.laneTi = this.state.laneUe ^ this.state.laneTi;
        // laneSb is finished with laneTd, laneRl, laneTr, laneSk and lanePe. laneRn, laneUb,
        // laneRj, laneRp, laneTi, laneTe, laneUa and laneSb are carried to the gates that use
        // lanePm.
        this.state.laneSb = this.state.laneTd | this.state.laneSb;
        this.state.laneSb = this.state.laneRl ^ this.state.laneSb;
        this.state.laneSb = this.state.laneTr | this.state.laneSb;
        this.state.laneSb = this.state.laneSk ^ this.state.laneSb;
        this.state.laneSb = this.state.laneSb ^ this.state.lanePe;
        // laneSk = laneQz XOR (laneOw AND NOT laneQw), where laneQw is lanePe AND NOT laneOo and
        // laneQz is lanePe AND laneOo. laneRl must take laneNy OR laneSk before laneSk is
        // overwritten on the line after.
        this.state.laneSk = this.state.laneOw & ~this.state.laneQw;
        this.state.laneSk = this.state.laneQz ^ this.state.laneSk;
        this.state.laneRl = this.state.laneNy | this.state.laneSk;
        this.state.laneRl = this.state.laneSh ^ this.state.laneRl;
        this.state.laneSk = this.state.laneNy | this.state.laneSk;
        this.state.laneSk = this.state.laneQw ^ this.state.laneSk;
        this.state.laneSh = this.state.laneOw & ~this.state.lanePe;
        this.state.laneSh = this.state.laneSo ^ this.state.laneSh;
        this.state.laneSh = this.state.laneNy | this.state.laneSh;
        this.state.laneSh = this.state.laneTk ^ this.state.laneSh;
        this.state.laneQz = this.state.laneOw & ~this.state.laneQz;
        this.state.laneQz = this.state.laneUg ^ this.state.laneQz;
        this.state.laneQz = this.state.laneNy | this.state.laneQz;
        this.state.laneQz = this.state.laneUd ^ this.state.laneQz;
        // laneOw AND NOT lanePe XOR lanePe equals lanePe OR laneOw. laneUg is built from it before
        // laneUd is widened by laneNy.
        this.state.laneUd = this.state.laneOw & ~this.state.lanePe;
        this.state.laneUd = this.state.lanePe ^ this.state.laneUd;
        this.state.laneUg = this.state.laneUd & ~this.state.laneNy;
        this.state.laneUg = this.state.laneOw ^ this.state.laneUg;
        this.state.laneUd = this.state.laneNy | this.state.laneUd;
        // laneQw absorbs laneOw and lanePe and is XORed into laneUd. The lanes finished in this
        // stretch are carried to the gates that use laneOg.
        this.state.laneQw = this.state.laneOw & this.state.laneQw;
        this.state.laneQw = this.state.lanePe ^ this.state.laneQw;
        this.state.laneUd = this.state.laneQw ^ this.state.laneUd;
        this.state.laneTk = this.state.laneNy | this.state.laneQw;
        this.state.laneTk = this.state.laneRx ^ this.state.laneTk;
        this.state.laneSo = this.state.laneOw & ~this.state.lanePe;
        this.state.laneSo = this.state.laneNy | this.state.laneSo;
        this.state.laneSo = this.state.laneSu ^ this.state.laneSo;
        this.state.laneTs = this.state.laneOw & this.state.laneTs;
        this.state.laneTs = this.state.laneOo ^ this.state.laneTs;
        this.state.laneTs = this.state.laneNy & this.state.laneTs;
        this.state.laneTs = this.state.laneRx ^ this.state.laneTs;
        // laneRh combines laneUf, laneQd, laneSc, laneOz and laneQv and then updates lanePq.
        this.state.laneRh = this.state.laneUf ^ this.state.laneRh;
        this.state.laneRh = this.state.laneQd | this.state.laneRh;
        this.state.laneRh = this.state.laneSc ^ this.state.laneRh;
        this.state.laneRh = this.state.laneRh & this.state.laneOz;
        this.state.laneRh = this.state.laneQv ^ this.state.laneRh;
        this.state.lanePq = this.state.laneRh ^ this.state.lanePq;
        // Lanes are derived from the new lanePq with laneOe, lanePa and lanePi. laneSc becomes
        // laneQv AND lanePa AND NOT lanePi, and laneUf and laneQv take the same value on the next
        // four lines.
        this.state.laneRh = this.state.lanePq & ~this.state.laneOe;
        this.state.laneQv = this.state.laneOe & ~this.state.lanePq;
        this.state.laneSc = this.state.laneQv & ~this.state.lanePa;
        this.state.laneSc = this.state.laneQv ^ this.state.laneSc;
        this.state.laneSc = this.state.laneSc & ~this.state.lanePi;
        this.state.laneQv = this.state.laneQv & ~this.state.lanePa;
        this.state.laneQv = this.state.laneRh ^ this.state.laneQv;
        this.state.laneUf = this.state.laneQv & ~this.state.lanePi;
        this.state.laneQv = this.state.laneQv & ~this.state.lanePi;
        // laneUe = lanePq AND laneOe, so laneSj = laneOe AND NOT laneUe equals laneOe AND NOT
        // lanePq. It joins laneQr, laneSt and laneSf.
        this.state.laneRx = this.state.lanePq ^ this.state.laneOe;
        this.state.laneSu = this.state.laneRx & ~this.state.lanePa;
        this.state.laneUe = this.state.lanePq & this.state.laneOe;
        this.state.laneSj = this.state.laneOe & ~this.state.laneUe;
        this.state.laneQr = this.state.laneSj ^ this.state.laneQr;
        this.state.laneSt = this.state.lanePa | this.state.laneSj;
        this.state.laneSt = this.state.laneRh ^ this.state.laneSt;
        this.state.laneSt = this.state.laneSt ^ this.state.lanePi;
        this.state.laneSf = this.state.laneSj ^ this.state.laneSf;
        this.state.laneTc = this.state.laneSf & ~this.state.lanePi;
        this.state.laneQv = this.state.laneSf ^ this.state.laneQv;
        this.state.laneOl = this.state.laneUe ^ this.state.laneOl;
        this.state.laneUc = this.state.laneOl ^ this.state.laneUc;
        this.state.laneRm = this.state.laneUe & ~this.state.lanePa;
        this.state.laneRm = this.state.laneRm & ~this.state.lanePi;
        this.state.laneRm = this.state.laneSj ^ this.state.laneRm;
        this.state.laneSj = this.state.lanePa | this.state.laneUe;
        // laneQn = laneOe OR lanePq. laneSr reduces to lanePa AND NOT laneQn by the OR-then-XOR
        // pair before it is XORed with lanePi.
        this.state.laneQn = this.state.laneOe | this.state.lanePq;
        this.state.laneSi = this.state.laneQn & ~this.state.lanePa;
        this.state.laneSr = this.state.lanePa | this.state.laneQn;
        this.state.laneSr = this.state.laneQn ^ this.state.laneSr;
        this.state.laneSr = this.state.laneSr ^ this.state.lanePi;
        // laneQf = laneRh XOR (lanePa OR laneQn) is XORed into the laneQs held since lanePi was
        // updated. laneQf is then rebuilt for its final use.
        this.state.laneQf = this.state.lanePa | this.state.laneQn;
        this.state.laneQf = this.state.laneRh ^ this.state.laneQf;
        this.state.laneQs = this.state.laneQf ^ this.state.laneQs;
        this.state.laneQf = this.state.laneQn & ~this.state.lanePa;
        this.state.laneQf = this.state.laneUe ^ this.state.laneQf;
        this.state.laneQf = this.state.laneQf & ~this.state.lanePi;
        // (laneOe OR lanePq) AND NOT laneOe equals lanePq AND NOT laneOe, the same value laneRh
        // held at the start of this block.
        this.state.laneRh = this.state.laneQn & ~this.state.laneOe;
        this.state.laneUf = this.state.laneRh ^ this.state.laneUf;
        this.state.laneSu = this.state.laneRh ^ this.state.laneSu;
        this.state.laneSw = this.state.laneSu ^ this.state.laneSw;
        this.state.laneSu = this.state.lanePi & ~this.state.laneSu;
        this.state.laneSu = this.state.laneSf ^ this.state.laneSu;
        this.state.laneSf = this.state.lanePa | this.state.laneRh;
        this.state.laneSf = this.state.laneUe ^ this.state.laneSf;
        this.state.laneTc = this.state.laneSf ^ this.state.laneTc;
        this.state.laneSi = this.state.laneRh ^ this.state.laneSi;
        this.state.laneSi = this.state.lanePi | this.state.laneSi;
        this.state.laneSi = this.state.laneOl ^ this.state.laneSi;
        // laneQn is finished with lanePa and laneRx. Together with the other lanes prepared in
        // this block, it is combined with laneQg after laneQg is updated.
        this.state.laneQn = this.state.lanePa | this.state.laneQn;
        this.state.laneQn = this.state.laneRx ^ this.state.laneQn;
        this.state.laneQf = this.state.laneQn ^ this.state.laneQf;
        // lanePu = laneQp XOR (laneQy AND lanePu) joins laneRg with laneSz and updates laneNz.
        this.state.lanePu = this.state.laneQy & this.state.lanePu;
        this.state.lanePu = this.state.laneQp ^ this.state.lanePu;
        this.state.laneRg = this.state.lanePu | this.state.laneRg;
        this.state.laneRg = this.state.laneSz ^ this.state.laneRg;
        this.state.laneNz = this.state.laneRg ^ this.state.laneNz;
        // laneRg = laneOp AND laneNz, so laneOp AND NOT laneRg equals laneOp AND NOT laneNz. This
        // is then ORed with laneOx and masked by lanePf.
        this.state.laneRg = this.state.laneOp & this.state.laneNz;
        this.state.laneSz = this.state.laneOp & ~this.state.laneRg;
        this.state.laneSz = this.state.laneOx | this.state.laneSz;
        this.state.laneSz = this.state.lanePf & this.state.laneSz;
        // laneQt absorbs laneRg, is masked by lanePf and XORed into the laneTb built near the top
        // of the method, and is then ORed with laneQj.
        this.state.laneQt = this.state.laneRg ^ this.state.laneQt;
        this.state.laneQt = this.state.lanePf & ~this.state.laneQt;
        this.state.laneTb = this.state.laneQt ^ this.state.laneTb;
        this.state.laneTb = this.state.laneQj | this.state.laneTb;
        // laneRg XOR (laneRg AND NOT laneOx) leaves laneRg AND laneOx. The two following lines
        // split this by lanePf into laneRg and laneQt.
        this.state.laneQt = this.state.laneRg & ~this.state.laneOx;
        this.state.laneQt = this.state.laneRg ^ this.state.laneQt;
        this.state.laneRg = this.state.lanePf & this.state.laneQt;
        this.state.laneQt = this.state.lanePf & ~this.state.laneQt;
        // lanePu = laneNz XOR laneOp. laneQy reduces to laneOx AND NOT lanePu and laneQn to lanePu
        // AND laneOx, by the two XOR-back patterns.
        this.state.lanePu = this.state.laneNz ^ this.state.laneOp;
        this.state.laneQp = this.state.laneOx | this.state.lanePu;
        this.state.laneQy = this.state.laneOx | this.state.lanePu;
        this.state.laneQy = this.state.lanePu ^ this.state.laneQy;
        this.state.laneQy = this.state.lanePf & ~this.state.laneQy;
        this.state.laneQn = this.state.lanePu & ~this.state.laneOx;
        this.state.laneQn = this.state.lanePu ^ this.state.laneQn;
        this.state.laneRg = this.state.laneQn ^ this.state.laneRg;
        this.state.laneSz = this.state.laneQn ^ this.state.laneSz;
        this.state.laneRf = this.state.lanePu ^ this.state.laneRf;
        this.state.laneQy = this.state.laneRf ^ this.state.laneQy;
        this.state.laneQy = this.state.laneOh | this.state.laneQy;
        this.state.laneQy = this.state.laneSz ^ this.state.laneQy;
        this.state.laneQy = this.state.laneQj | this.state.laneQy;
        this.state.laneSz = this.state.lanePf & this.state.laneRf;
        this.state.laneRf = this.state.laneRf & ~this.state.lanePf;
        // lanePu is rebuilt twice more: as laneNz XOR (laneOx OR lanePu), and, after laneNz OR
        // laneOp, as laneNz AND NOT laneOp, via the AND NOT with laneOp.
        this.state.lanePu = this.state.laneOx | this.state.lanePu;
        this.state.lanePu = this.state.laneNz ^ this.state.lanePu;
        this.state.laneQn = this.state.laneNz & ~this.state.laneOp;
        this.state.laneQn = this.state.laneQn ^ this.state.laneOx;
        this.state.laneRf = this.state.laneQn ^ this.state.laneRf;
        this.state.laneRx = this.state.laneOx | this.state.laneNz;
        this.state.laneRx = this.state.lanePf & ~this.state.laneRx;
        this.state.laneRx = this.state.lanePu ^ this.state.laneRx;
        this.state.laneRx = this.state.laneRx & ~this.state.laneOh;
        this.state.lanePu = this.state.laneNz | this.state.laneOp;
        this.state.laneOl = this.state.lanePf & this.state.lanePu;
        this.state.laneOl = this.state.laneQn ^ this.state.laneOl;
        this.state.laneRx = this.state.laneOl ^ this.state.laneRx;
        this.state.lanePu = this.state.lanePu & ~this.state.laneOp;
        this.state.laneSz = this.state.lanePu ^ this.state.laneSz;
        this.state.laneSz = this.state.laneOh | this.state.laneSz;
        this.state.laneSz = this.state.laneRg ^ this.state.laneSz;
        this.state.laneSz = this.state.laneQj & this.state.laneSz;
        // laneQl is built from laneNz and laneRr and updates laneQg. The lanes prepared from
        // lanePq are then combined with laneQg.
        this.state.laneQl = this.state.laneNz | this.state.laneQl;
        this.state.laneQl = this.state.laneRr ^ this.state.laneQl;
        this.state.laneQg = this.state.laneQl ^ this.state.laneQg;
        this.state.laneQl = this.state.lanePk | this.state.laneQg;
        this.state.laneSw = this.state.laneQg & ~this.state.laneSw;
        this.state.laneSw = this.state.laneQv ^ this.state.laneSw;
        this.state.laneQr = this.state.laneQg & this.state.laneQr;
        this.state.laneQr = this.state.laneSc ^ this.state.laneQr;
        this.state.laneQr = this.state.lanePy | this.state.laneQr;
        // laneSc = laneQg AND NOT laneOu, so laneOu OR laneSc equals laneOu OR laneQg.
        this.state.laneSc = this.state.laneQg & ~this.state.laneOu;
        this.state.laneQv = this.state.laneOu | this.state.laneSc;
        this.state.laneRo = this.state.laneQg & ~this.state.laneRo;
        this.state.laneRo = this.state.laneTc ^ this.state.laneRo;
        this.state.laneSj = this.state.laneQg & ~this.state.laneSj;
        this.state.laneSj = this.state.laneUf ^ this.state.laneSj;
        this.state.laneSj = this.state.lanePy | this.state.laneSj;
        this.state.laneUf = this.state.laneOu | this.state.laneQg;
        // laneRm and laneQr merge into laneOb. The laneQf and laneSu chain ends in laneSj, which
        // is XORed with laneOp.
        this.state.laneRm = this.state.laneQg & this.state.laneRm;
        this.state.laneRm = this.state.laneSt ^ this.state.laneRm;
        this.state.laneQr = this.state.laneRm ^ this.state.laneQr;
        this.state.laneOb = this.state.laneQr ^ this.state.laneOb;
        this.state.laneQf = this.state.laneQg & ~this.state.laneQf;
        this.state.laneQf = this.state.laneSu ^ this.state.laneQf;
        this.state.laneSj = this.state.laneQf ^ this.state.laneSj;
        this.state.laneSj = this.state.laneSj ^ this.state.laneOp;
        // laneQf = laneQg AND laneOu and laneSu = laneOu AND NOT laneQg. laneRm = laneOu AND NOT
        // laneSu therefore equals laneOu AND laneQg.
        this.state.laneQf = this.state.laneQg & this.state.laneOu;
        this.state.laneSu = this.state.laneOu & ~this.state.laneQg;
        this.state.laneQr = this.state.lanePk & ~this.state.laneSu;
        this.state.laneRm = this.state.laneOu & ~this.state.laneSu;
        // laneQs carries everything XORed into it since the laneQf update. It is masked by laneQg,
        // mixed with laneSr and laneRo and updates laneOv.
        this.state.laneQs = this.state.laneQg & this.state.laneQs;
        this.state.laneQs = this.state.laneSr ^ this.state.laneQs;
        this.state.laneQs = this.state.lanePy | this.state.laneQs;
        this.state.laneQs = this.state.laneRo ^ this.state.laneQs;
        this.state.laneOv = this.state.laneQs ^ this.state.laneOv;
        // laneUc is combined with laneQg, laneSi, lanePy and laneSw before it updates laneOd.
        this.state.laneUc = this.state.laneQg & this.state.laneUc;
        this.state.laneUc = this.state.laneSi ^ this.state.laneUc;
        this.state.laneUc = this.state.laneUc & ~this.state.lanePy;
        this.state.laneUc = this.state.laneSw ^ this.state.laneUc;
        this.state.laneOd = this.state.laneUc ^ this.state.laneOd;
        this.state.laneUc = this.state.laneQg ^ this.state.laneOu;
        // laneSv = laneRa XOR (laneNz OR laneSv) updates laneOi. laneSv is then reused for laneOp
        // XOR (laneNz AND NOT laneOx) and folded into laneQt.
        this.state.laneSv = this.state.laneNz | this.state.laneSv;
        this.state.laneSv = this.state.laneRa ^ this.state.laneSv;
        this.state.laneOi = this.state.laneSv ^ this.state.laneOi;
        this.state.laneSv = this.state.laneNz & ~this.state.laneOx;
        this.state.laneSv = this.state.laneOp ^ this.state.laneSv;
        this.state.laneQt = this.state.laneSv ^ this.state.laneQt;
        // laneOx OR laneNz XOR laneNz leaves laneOx AND NOT laneNz, which is used for laneRa under
        // lanePf and laneOh.
        this.state.laneSv = this.state.laneOx | this.state.laneNz;
        this.state.laneSv = this.state.laneNz ^ this.state.laneSv;
        this.state.laneRa = this.state.lanePf & ~this.state.laneSv;
        this.state.laneRa = this.state.laneQp ^ this.state.laneRa;
        this.state.laneRa = this.state.laneOh | this.state.laneRa;
        // laneTf = laneTu XOR (laneNz OR laneTf) updates laneOg. The new laneOg then gates the
        // lanes prepared from lanePe and laneOw.
        this.state.laneTf = this.state.laneNz | this.state.laneTf;
        this.state.laneTf = this.state.laneTu ^ this.state.laneTf;
        this.state.laneOg = this.state.laneTf ^ this.state.laneOg;
        this.state.laneTt = this.state.laneOg & this.state.laneTt;
        this.state.laneTt = this.state.laneSk ^ this.state.laneTt;
        this.state.laneTt = this.state.laneQi & this.state.laneTt;
        this.state.laneTz = this.state.laneOg & this.state.laneTz;
        this.state.laneTz = this.state.laneQz ^ this.state.laneTz;
        this.state.laneTz = this.state.laneTz | this.state.laneQi;
        this.state.laneQw = this.state.laneOg & this.state.laneQw;
        this.state.laneQw = this.state.laneTh ^ this.state.laneQw;
        this.state.laneQw = this.state.laneQi | this.state.laneQw;
        this.state.laneSo = this.state.laneOg & this.state.laneSo;
        this.state.laneSo = this.state.laneRl ^ this.state.laneSo;
        this.state.laneSo = this.state.laneSo & ~this.state.laneQi;
        this.state.laneUd = this.state.laneOg & this.state.laneUd;
        this.state.laneUd = this.state.laneSh ^ this.state.laneUd;
        this.state.laneQw = this.state.laneUd ^ this.state.laneQw;
        // lanePn and laneOz are updated here. laneTz is then reused for laneOd AND laneOz by the
        // AND NOT and XOR pair, beside laneOz OR laneOd, laneOd XOR laneOz and laneOd AND NOT
        // laneOz.
        this.state.lanePn = this.state.laneQw ^ this.state.lanePn;
        this.state.laneUg = this.state.laneOg & ~this.state.laneUg;
        this.state.laneUg = this.state.laneTk ^ this.state.laneUg;
        this.state.laneTz = this.state.laneUg ^ this.state.laneTz;
        this.state.laneOz = this.state.laneTz ^ this.state.laneOz;
        this.state.laneTz = this.state.laneOd & ~this.state.laneOz;
        this.state.laneTz = this.state.laneOd ^ this.state.laneTz;
        this.state.laneTk = this.state.laneOz | this.state.laneOd;
        this.state.laneQw = this.state.laneOd ^ this.state.laneOz;
        this.state.laneUd = this.state.laneOd & ~this.state.laneOz;
        this.state.laneTt = this.state.laneUg ^ this.state.laneTt;
        // lanePd and laneRe are updated. laneSo and laneSe then take laneOd OR laneRe and laneOd
        // AND NOT laneRe.
        this.state.lanePd = this.state.laneTt ^ this.state.lanePd;
        this.state.laneSe = this.state.laneOg & this.state.laneSe;
        this.state.laneSe = this.state.laneTs ^ this.state.laneSe;
        this.state.laneSo = this.state.laneSe ^ this.state.laneSo;
        this.state.laneRe = this.state.laneSo ^ this.state.laneRe;
        this.state.laneSo = this.state.laneOd | this.state.laneRe;
        this.state.laneSe = this.state.laneOd & ~this.state.laneRe;
        // laneQk = laneTn XOR (laneQk AND NOT laneNz) updates laneQe. The lanes after this are
        // derived from laneQe, lanePg, lanePo and lanePw.
        this.state.laneQk = this.state.laneQk & ~this.state.laneNz;
        this.state.laneQk = this.state.laneTn ^ this.state.laneQk;
        this.state.laneQe = this.state.laneQk ^ this.state.laneQe;
        this.state.laneQk = this.state.lanePo & this.state.laneQe;
        this.state.laneTn = this.state.lanePg ^ this.state.laneQe;
        this.state.laneTs = this.state.lanePo & this.state.laneTn;
        this.state.laneTt = this.state.lanePg & ~this.state.laneQe;
        this.state.laneUg = this.state.laneQe | this.state.laneTt;
        this.state.laneSh = this.state.lanePg | this.state.laneQe;
        // laneRl = laneQe AND NOT lanePg, so laneQe AND NOT laneRl equals laneQe AND lanePg.
        // Example: laneQe 1 and lanePg 1 give laneRl 0 and laneTh 1.
        this.state.laneRl = this.state.laneQe & ~this.state.lanePg;
        this.state.laneTh = this.state.laneQe & ~this.state.laneRl;
        this.state.laneQz = this.state.lanePw & ~this.state.laneRl;
        // laneSk = laneNz AND NOT laneOx seeds laneTf. laneTf passes through laneTb into lanePm,
        // and lanePm gates the lanes carried from the laneOw block.
        this.state.laneSk = this.state.laneNz & ~this.state.laneOx;
        this.state.laneTf = this.state.laneSk & ~this.state.lanePf;
        this.state.laneTf = this.state.laneOh | this.state.laneTf;
        this.state.laneTf = this.state.laneRf ^ this.state.laneTf;
        this.state.laneTb = this.state.laneTf ^ this.state.laneTb;
        this.state.lanePm = this.state.laneTb ^ this.state.lanePm;
        // laneTi and laneTe finish here and update laneOn. laneTi and laneTb then take laneOn AND
        // NOT laneOv and laneOn AND laneOv.
        this.state.laneTi = this.state.lanePm & ~this.state.laneTi;
        this.state.laneTi = this.state.laneTe ^ this.state.laneTi;
        this.state.laneOn = this.state.laneTi ^ this.state.laneOn;
        this.state.laneTi = this.state.laneOn & ~this.state.laneOv;
        this.state.laneTe = this.state.lanePd | this.state.laneOn;
        this.state.laneTb = this.state.laneOn & this.state.laneOv;
        // laneRj absorbs laneUa and laneNz under lanePm. laneUa is then reused for laneRj AND
        // laneSj.
        this.state.laneRj = this.state.lanePm & ~this.state.laneRj;
        this.state.laneRj = this.state.laneUa ^ this.state.laneRj;
        this.state.laneRj = this.state.laneNz ^ this.state.laneRj;
        this.state.laneUa = this.state.laneRj & this.state.laneSj;
        // laneRp and laneSb update lanePj, and laneRn and laneUb update laneOr. Each pair is then
        // split against laneOd or laneOz.
        this.state.laneRp = this.state.lanePm & ~this.state.laneRp;
        this.state.laneRp = this.state.laneSb ^ this.state.laneRp;
        this.state.lanePj = this.state.laneRp ^ this.state.lanePj;
        this.state.laneRp = this.state.lanePj & ~this.state.laneOd;
        this.state.laneSb = this.state.laneOd | this.state.lanePj;
        this.state.laneRn = this.state.lanePm & this.state.laneRn;
        this.state.laneRn = this.state.laneUb ^ this.state.laneRn;
        this.state.laneOr = this.state.laneRn ^ this.state.laneOr;
        this.state.laneRn = this.state.laneOr & ~this.state.laneOz;
        this.state.laneUb = this.state.laneOz | this.state.laneOr;
        // laneSk, now ANDed with lanePf, is mixed with laneSv, laneOh and laneQt. It then updates
        // laneOy, which drives the remainder of the method.
        this.state.laneSk = this.state.lanePf & this.state.laneSk;
        this.state.laneSk = this.state.laneSv ^ this.state.laneSk;
        this.state.laneSk = this.state.laneOh | this.state.laneSk;
        this.state.laneSk = this.state.laneQt ^ this.state.laneSk;
        this.state.laneSz = this.state.laneSk ^ this.state.laneSz;
        this.state.laneOy = this.state.laneSz ^ this.state.laneOy;
        // Many lanes are rebuilt from the new laneOy combined with laneSh, laneQe, laneRl, laneTt,
        // laneUg, lanePg and lanePo.
        this.state.laneSz = this.state.laneOy & ~this.state.laneSh;
        this.state.laneSz = this.state.lanePo & this.state.laneSz;
        this.state.laneQt = this.state.laneOy & ~this.state.laneQe;
        this.state.laneQt = this.state.lanePo | this.state.laneQt;
        this.state.laneSh = this.state.laneSh ^ this.state.laneOy;
        this.state.laneSz = this.state.laneSh ^ this.state.laneSz;
        this.state.laneSv = this.state.laneOy & this.state.lanePg;
        this.state.laneSv = this.state.laneQe ^ this.state.laneSv;
        this.state.laneSv = this.state.lanePo & this.state.laneSv;
        this.state.laneTf = this.state.laneOy & ~this.state.laneRl;
        this.state.laneTf = this.state.laneTt ^ this.state.laneTf;
        this.state.laneRf = this.state.lanePo & this.state.laneTf;
        this.state.laneRf = this.state.laneTh ^ this.state.laneRf;
        this.state.laneTu = this.state.laneOy & this.state.laneUg;
        this.state.laneTu = this.state.lanePg ^ this.state.laneTu;
        this.state.laneQk = this.state.laneTu ^ this.state.laneQk;
        this.state.laneQk = this.state.lanePw & this.state.laneQk;
        // laneTu = laneTd OR laneOy, and laneQp takes laneOa OR laneTu. After the XOR with laneOy,
        // laneTu equals (laneTd OR laneOa) AND NOT laneOy.
        this.state.laneTu = this.state.laneTd | this.state.laneOy;
        this.state.laneQp = this.state.laneOa | this.state.laneTu;
        this.state.laneTu = this.state.laneOa | this.state.laneTu;
        this.state.laneTu = this.state.laneOy ^ this.state.laneTu;
        this.state.laneSw = this.state.laneOy & ~this.state.lanePg;
        this.state.laneSw = this.state.laneTn ^ this.state.laneSw;
        this.state.laneSi = this.state.lanePo & this.state.laneSw;
        this.state.laneSw = this.state.laneSw & ~this.state.lanePo;
        this.state.laneQs = this.state.laneOy & ~this.state.laneTh;
        this.state.laneQs = this.state.laneQe ^ this.state.laneQs;
        // laneRo = laneOy AND laneTd seeds laneSr, laneSt and laneTc. Each is masked by lanePg,
        // laneOa or laneRz.
        this.state.laneRo = this.state.laneOy & this.state.laneTd;
        this.state.laneSr = this.state.laneRo & ~this.state.lanePg;
        this.state.laneSr = this.state.laneSm ^ this.state.laneSr;
        this.state.laneSr = this.state.laneSr & ~this.state.laneRz;
        this.state.laneSt = this.state.laneRo & ~this.state.laneOa;
        this.state.laneTc = this.state.laneRo ^ this.state.laneOa;
        this.state.laneTc = this.state.laneTc | this.state.lanePg;
        this.state.laneTc = this.state.laneRo ^ this.state.laneTc;
        this.state.laneTc = this.state.laneRz | this.state.laneTc;
        this.state.laneRr = this.state.laneOy & ~this.state.laneRl;
        this.state.laneRr = this.state.laneRl ^ this.state.laneRr;
        this.state.laneRr = this.state.laneRr & ~this.state.lanePo;
        this.state.laneRr = this.state.laneTf ^ this.state.laneRr;
        this.state.laneQz = this.state.laneRr ^ this.state.laneQz;
        // laneRr = laneTd XOR laneOy is folded into laneQp. laneTf must read laneQp before laneQp
        // is narrowed to lanePg AND NOT laneQp.
        this.state.laneRr = this.state.laneTd ^ this.state.laneOy;
        this.state.laneQp = this.state.laneRr ^ this.state.laneQp;
        this.state.laneTf = this.state.lanePg & this.state.laneQp;
        this.state.laneTf = this.state.laneRz | this.state.laneTf;
        this.state.laneQp = this.state.lanePg & ~this.state.laneQp;
        this.state.laneRg = this.state.laneOa | this.state.laneRr;
        this.state.lanePu = this.state.laneRg | this.state.lanePg;
        this.state.lanePu = this.state.laneTu ^ this.state.lanePu;
        this.state.laneTc = this.state.lanePu ^ this.state.laneTc;
        this.state.laneTc = this.state.laneOi & this.state.laneTc;
        this.state.laneRg = this.state.laneRg & ~this.state.lanePg;
        // lanePu = laneOy AND NOT laneTd feeds laneRq and laneTu. laneOy AND NOT lanePu then
        // equals laneOy AND laneTd.
        this.state.lanePu = this.state.laneOy & ~this.state.laneTd;
        this.state.laneRq = this.state.lanePu ^ this.state.laneRq;
        this.state.laneRq = this.state.laneRq & ~this.state.laneRz;
        this.state.laneTu = this.state.lanePu ^ this.state.laneOa;
        this.state.lanePu = this.state.laneOy & ~this.state.lanePu;
        this.state.lanePu = this.state.laneOa | this.state.lanePu;
        this.state.lanePu = this.state.laneRo ^ this.state.lanePu;
        this.state.lanePu = this.state.lanePg & ~this.state.lanePu;
        this.state.lanePu = this.state.laneRr ^ this.state.lanePu;
        // laneRl XOR (laneOy AND laneRl) leaves laneRl AND NOT laneOy. This laneOl is then masked
        // by lanePo and mixed into laneQk.
        this.state.laneOl = this.state.laneOy & this.state.laneRl;
        this.state.laneOl = this.state.laneRl ^ this.state.laneOl;
        this.state.laneOl = this.state.lanePo & ~this.state.laneOl;
        this.state.laneOl = this.state.laneSh ^ this.state.laneOl;
        this.state.laneQk = this.state.laneOl ^ this.state.laneQk;
        this.state.laneOl = this.state.laneOy & ~this.state.lanePg;
        this.state.laneOl = this.state.laneQe ^ this.state.laneOl;
        this.state.laneSw = this.state.laneOl ^ this.state.laneSw;
        this.state.laneSw = this.state.lanePw & ~this.state.laneSw;
        this.state.laneSh = this.state.lanePo & ~this.state.laneOl;
        this.state.laneSh = this.state.laneQs ^ this.state.laneSh;
        this.state.laneSh = this.state.lanePw & this.state.laneSh;
        // laneTn XOR (laneOy AND NOT laneTn) equals laneTn OR laneOy.
        this.state.laneQs = this.state.laneOy & ~this.state.laneTn;
        this.state.laneQs = this.state.laneTn ^ this.state.laneQs;
        this.state.laneTs = this.state.laneQs ^ this.state.laneTs;
        this.state.laneTs = this.state.lanePw & ~this.state.laneTs;
        this.state.laneTs = this.state.laneRf ^ this.state.laneTs;
        this.state.laneTs = this.state.laneOc | this.state.laneTs;
        this.state.laneQs = this.state.lanePo & ~this.state.laneQs;
        this.state.laneRf = this.state.laneOy & ~this.state.laneTt;
        this.state.laneRf = this.state.laneTn ^ this.state.laneRf;
        this.state.laneRf = this.state.lanePo | this.state.laneRf;
        this.state.laneRf = this.state.laneOl ^ this.state.laneRf;
        // laneSh, laneTs and the laneRf chain merge and update laneOf. laneTe, which holds lanePd
        // OR laneOn, is then masked by the new laneOf.
        this.state.laneSh = this.state.laneRf ^ this.state.laneSh;
        this.state.laneTs = this.state.laneSh ^ this.state.laneTs;
        this.state.laneOf = this.state.laneTs ^ this.state.laneOf;
        this.state.laneTe = this.state.laneOf & this.state.laneTe;
        // laneTh is rebuilt as laneTs OR lanePo by the XOR-back pattern, and laneTn ends as laneOc
        // OR its chain.
        this.state.laneTs = this.state.laneOy & ~this.state.lanePg;
        this.state.laneTs = this.state.laneTh ^ this.state.laneTs;
        this.state.laneTh = this.state.lanePo & ~this.state.laneTs;
        this.state.laneTh = this.state.laneTs ^ this.state.laneTh;
        this.state.laneTs = this.state.laneOy & this.state.laneQe;
        this.state.laneTs = this.state.laneTn ^ this.state.laneTs;
        this.state.laneTn = this.state.lanePo & this.state.laneTs;
        this.state.laneTn = this.state.lanePg ^ this.state.laneTn;
        this.state.laneTn = this.state.lanePw & this.state.laneTn;
        this.state.laneTn = this.state.laneSv ^ this.state.laneTn;
        this.state.laneTn = this.state.laneOc | this.state.laneTn;
        // laneQt, laneSw and laneTn merge and update laneOt. The gates that follow derive lanes
        // from laneOt, lanePj, laneOd and laneRe.
        this.state.laneQt = this.state.laneTs ^ this.state.laneQt;
        this.state.laneSw = this.state.laneQt ^ this.state.laneSw;
        this.state.laneTn = this.state.laneSw ^ this.state.laneTn;
        this.state.laneOt = this.state.laneTn ^ this.state.laneOt;
        // laneTn = lanePj AND NOT laneOt, so lanePj AND NOT laneTn equals lanePj AND laneOt.
        this.state.laneTn = this.state.lanePj & ~this.state.laneOt;
        this.state.laneSw = this.state.lanePj & ~this.state.laneTn;
        this.state.laneSb = this.state.laneTn ^ this.state.laneSb;
        this.state.laneSb = this.state.laneSb & ~this.state.laneRe;
        this.state.laneSb = this.state.laneOt ^ this.state.laneSb;
        this.state.laneQt = this.state.laneOd | this.state.laneTn;
        this.state.laneQt = this.state.lanePj ^ this.state.laneQt;
        this.state.laneQt = this.state.laneRe | this.state.laneQt;
        this.state.laneTs = this.state.laneOd | this.state.laneTn;
        this.state.laneSv = this.state.laneTn & ~this.state.laneOd;
        // laneSh = laneOt AND NOT lanePj, and laneRf and laneOl both start as laneOd OR laneSh
        // before they take different paths.
        this.state.laneSh = this.state.laneOt & ~this.state.lanePj;
        this.state.laneRf = this.state.laneOd | this.state.laneSh;
        this.state.laneOl = this.state.laneOd | this.state.laneSh;
        this.state.laneOl = this.state.laneSw ^ this.state.laneOl;
        this.state.laneSw = this.state.lanePj | this.state.laneSh;
        this.state.laneRf = this.state.laneSw ^ this.state.laneRf;
        this.state.laneRf = this.state.laneRe | this.state.laneRf;
        this.state.laneSw = this.state.laneSw & ~this.state.laneOd;
        this.state.laneSw = this.state.laneOt ^ this.state.laneSw;
        this.state.laneRf = this.state.laneSw ^ this.state.laneRf;
        this.state.laneSh = this.state.laneSh & ~this.state.laneOd;
        this.state.laneSh = this.state.laneTn ^ this.state.laneSh;
        this.state.laneSe = this.state.laneSh ^ this.state.laneSe;
        // laneRp must be XORed with lanePj OR laneOt and consumed by laneSh and laneQt before it
        // is reused as laneOt XOR laneOd.
        this.state.laneSh = this.state.lanePj | this.state.laneOt;
        this.state.laneRp = this.state.laneSh ^ this.state.laneRp;
        this.state.laneSh = this.state.laneRe & ~this.state.laneRp;
        this.state.laneSh = this.state.laneOt ^ this.state.laneSh;
        this.state.laneQt = this.state.laneRp ^ this.state.laneQt;
        this.state.laneRp = this.state.laneOt ^ this.state.laneOd;
        this.state.laneTn = this.state.laneRp | this.state.laneRe;
        this.state.laneTn = this.state.laneSv ^ this.state.laneTn;
        this.state.laneRp = this.state.laneRp | this.state.laneRe;
        this.state.laneRp = this.state.laneOl ^ this.state.laneRp;
        // laneOl = laneOt XOR lanePj is folded through laneTs into laneSo.
        this.state.laneOl = this.state.laneOt ^ this.state.lanePj;
        this.state.laneTs = this.state.laneOl ^ this.state.laneTs;
        this.state.laneSo = this.state.laneTs ^ this.state.laneSo;
        // laneTs = laneOy AND laneUg, where laneUg is laneQe OR lanePg. It builds laneQs, which
        // updates laneQd.
        this.state.laneTs = this.state.laneOy & this.state.laneUg;
        this.state.laneQs = this.state.laneTs ^ this.state.laneQs;
        this.state.laneQs = this.state.lanePw & this.state.laneQs;
        this.state.laneQs = this.state.laneSz ^ this.state.laneQs;
        this.state.laneQs = this.state.laneQs & ~this.state.laneOc;
        this.state.laneQs = this.state.laneQz ^ this.state.laneQs;
        this.state.laneQd = this.state.laneQs ^ this.state.laneQd;
        // Lanes are derived from the new laneQd with lanePn and laneOb. laneQs and laneQz take
        // laneQd AND NOT lanePn, and laneSz, laneTs and laneSw take laneQd AND lanePn.
        this.state.laneQs = this.state.laneQd & ~this.state.lanePn;
        this.state.laneQz = this.state.laneQd & ~this.state.lanePn;
        this.state.laneSz = this.state.laneQd & this.state.lanePn;
        this.state.laneTs = this.state.laneQd & this.state.lanePn;
        this.state.laneOl = this.state.laneQd & this.state.laneOb;
        this.state.laneSv = this.state.lanePn ^ this.state.laneQd;
        this.state.laneSv = this.state.laneOb & this.state.laneSv;
        this.state.laneSw = this.state.laneQd & this.state.lanePn;
        // laneUg is narrowed by laneOy and merges into laneSi, which is masked by lanePw and
        // laneOc before it updates lanePt.
        this.state.laneUg = this.state.laneOy & this.state.laneUg;
        this.state.laneUg = this.state.laneTt ^ this.state.laneUg;
        this.state.laneSi = this.state.laneUg ^ this.state.laneSi;
        this.state.laneSi = this.state.lanePw & ~this.state.laneSi;
        this.state.laneSi = this.state.laneTh ^ this.state.laneSi;
        this.state.laneSi = this.state.laneSi & ~this.state.laneOc;
        this.state.laneSi = this.state.laneQk ^ this.state.laneSi;
        this.state.lanePt = this.state.laneSi ^ this.state.lanePt;
        // laneSi = laneTd AND NOT laneOy, so laneSi OR laneOy equals laneTd OR laneOy. laneTh
        // becomes laneTd XOR (laneQk AND NOT laneOa).
        this.state.laneSi = this.state.laneTd & ~this.state.laneOy;
        this.state.laneQk = this.state.laneSi | this.state.laneOy;
        this.state.laneTh = this.state.laneQk & ~this.state.laneOa;
        this.state.laneTh = this.state.laneTd ^ this.state.laneTh;
        this.state.laneRg = this.state.laneTh ^ this.state.laneRg;
        this.state.laneTf = this.state.laneRg ^ this.state.laneTf;
        // laneTc finishes with laneTf and laneOx. laneTf and laneUg then take laneSj OR laneTc,
        // and laneRg and laneTt take laneTc AND NOT laneSj.
        this.state.laneTc = this.state.laneTf ^ this.state.laneTc;
        this.state.laneTc = this.state.laneTc ^ this.state.laneOx;
        this.state.laneTf = this.state.laneSj | this.state.laneTc;
        this.state.laneRg = this.state.laneTc & ~this.state.laneSj;
        this.state.laneUg = this.state.laneSj | this.state.laneTc;
        this.state.laneTt = this.state.laneTc & ~this.state.laneSj;
        this.state.laneQp = this.state.laneTh ^ this.state.laneQp;
        this.state.laneQk = this.state.laneQk & ~this.state.laneOa;
        this.state.laneQk = this.state.laneQk & ~this.state.lanePg;
        this.state.laneQk = this.state.laneSt ^ this.state.laneQk;
        this.state.laneQk = this.state.laneOi & ~this.state.laneQk;
        // laneTj absorbs laneSi, lanePg, laneOa and laneRz, and later laneSt as well.
        this.state.laneTj = this.state.laneSi ^ this.state.laneTj;
        this.state.laneTj = this.state.laneTj | this.state.lanePg;
        this.state.laneTj = this.state.laneOa ^ this.state.laneTj;
        this.state.laneTj = this.state.laneRz | this.state.laneTj;
        this.state.laneSt = this.state.laneOa | this.state.laneSi;
        this.state.laneSt = this.state.laneTd ^ this.state.laneSt;
        this.state.laneRl = this.state.lanePg & this.state.laneSt;
        this.state.laneRl = this.state.laneTu ^ this.state.laneRl;
        this.state.laneRl = this.state.laneRl & ~this.state.laneRz;
        this.state.laneRl = this.state.lanePu ^ this.state.laneRl;
        this.state.laneSt = this.state.laneSt & ~this.state.lanePg;
        this.state.laneSt = this.state.laneRr ^ this.state.laneSt;
        this.state.laneTj = this.state.laneSt ^ this.state.laneTj;
        // laneSi XOR (laneSi AND NOT laneOa) equals laneSi AND laneOa. It is then masked by lanePg
        // and mixed with laneSm, whose laneOa AND NOT laneTd seed has been read at several earlier
        // points.
        this.state.laneSt = this.state.laneSi & ~this.state.laneOa;
        this.state.laneSt = this.state.laneSi ^ this.state.laneSt;
        this.state.laneSt = this.state.lanePg & this.state.laneSt;
        this.state.laneSt = this.state.laneSm ^ this.state.laneSt;
        this.state.laneSr = this.state.laneSt ^ this.state.laneSr;
        this.state.laneSr = this.state.laneOi & ~this.state.laneSr;
        this.state.laneSr = this.state.laneRl ^ this.state.laneSr;
        // lanePl is updated here. The last lines derive laneSr, laneRl, laneSt, laneSm, lanePu and
        // laneQn from lanePl, lanePd, laneOa and laneSi and leave them in the state, because
        // nothing further in the method reads them.
        this.state.lanePl = this.state.laneSr ^ this.state.lanePl;
        this.state.laneSr = this.state.lanePl & ~this.state.lanePd;
        this.state.laneRl = this.state.lanePd ^ this.state.lanePl;
        this.state.laneSt = this.state.lanePl & ~this.state.lanePd;
        this.state.laneSm = this.state.lanePl & this.state.lanePd;
        this.state.lanePu = this.state.lanePl & this.state.lanePd;
        this.state.laneQn = this.state.laneOa | this.state.laneSi;
        this.state.laneQn = this.state.laneRr ^ this.state.laneQn;
    }
}
