package unnamed;

/**
 * The lanes that StateRound and RoundTransform mix, one bit slice per bit of each long. The two
 * rounds spell the lanes differently (laneSm, lanesm), so each spelling is its own set of fields.
 */
final class RoundState {
    // StateRound's lanes
    long laneNy, laneNz, laneOa, laneOb, laneOc, laneOd, laneOe, laneOf, laneOg, laneOh, laneOi,
            laneOj, laneOl, laneOm, laneOn, laneOo, laneOp, laneOq, laneOr, laneOs, laneOt,
            laneOu, laneOv, laneOw, laneOx, laneOy, laneOz, lanePa, lanePb, lanePd, lanePe,
            lanePf, lanePg, lanePh, lanePi, lanePj, lanePk, lanePl, lanePm, lanePn, lanePo,
            lanePq, lanePr, lanePt, lanePu, lanePv, lanePw, lanePy, lanePz, laneQa, laneQc,
            laneQd, laneQe, laneQf, laneQg, laneQh, laneQi, laneQj, laneQk, laneQl, laneQm,
            laneQn, laneQo, laneQp, laneQq, laneQr, laneQs, laneQt, laneQu, laneQv, laneQw,
            laneQx, laneQy, laneQz, laneRa, laneRb, laneRc, laneRe, laneRf, laneRg, laneRh,
            laneRi, laneRj, laneRl, laneRm, laneRn, laneRo, laneRp, laneRq, laneRr, laneRs,
            laneRt, laneRu, laneRv, laneRw, laneRx, laneRy, laneRz, laneSa, laneSb, laneSc,
            laneSe, laneSf, laneSg, laneSh, laneSi, laneSj, laneSk, laneSl, laneSm, laneSn,
            laneSo, laneSp, laneSq, laneSr, laneSs, laneSt, laneSu, laneSv, laneSw, laneSx,
            laneSy, laneSz, laneTa, laneTb, laneTc, laneTd, laneTe, laneTf, laneTg, laneTh,
            laneTi, laneTj, laneTk, laneTl, laneTm, laneTn, laneTo, laneTp, laneTr, laneTs,
            laneTt, laneTu, laneTv, laneTw, laneTx, laneTz, laneUa, laneUb, laneUc, laneUd,
            laneUe, laneUf, laneUg;

    // RoundTransform's lanes
    long laneny, lanenz, laneoa, laneob, laneoc, laneod, laneoe, laneof, laneog, laneoh, laneoi,
            laneoj, laneok, laneol, laneom, laneon, laneoo, laneop, laneoq, laneor, laneos,
            laneot, laneou, laneov, laneow, laneox, laneoy, laneoz, lanepa, lanepb, lanepc,
            lanepd, lanepe, lanepf, lanepg, laneph, lanepi, lanepj, lanepl, lanepm, lanepn,
            lanepp, lanepr, laneps, lanept, lanepu, lanepv, lanepw, lanepy, lanepz, laneqa,
            laneqb, laneqc, laneqd, laneqe, laneqf, laneqg, laneqh, laneqi, laneqj, laneqk,
            laneql, laneqm, laneqn, laneqo, laneqp, laneqq, laneqr, laneqs, laneqt, lanequ,
            laneqv, laneqw, laneqx, laneqy, laneqz, lanera, lanerb, lanerc, lanerd, lanere,
            lanerf, lanerg, lanerh, laneri, lanerj, lanerk, lanerl, lanerm, lanern, lanero,
            lanerp, lanerq, lanerr, laners, lanert, laneru, lanerv, lanerw, lanerx, lanery,
            lanerz, lanesa, lanesb, lanesc, lanesd, lanese, lanesf, lanesg, lanesh, lanesi,
            lanesj, lanesk, lanesl, lanesm, lanesn, laneso, lanesp, lanesq, lanesr, laness,
            lanest, lanesu, lanesv, lanesw, lanesx, lanesy, lanesz, laneta, lanetb, lanetc,
            lanetd, lanete, lanetf, lanetg, laneth, laneti, lanetj, lanetk, lanetl, lanetm,
            lanetn, laneto, lanetp, lanetq, lanetr, lanets, lanett, lanetu, lanetv, lanetw,
            lanetx, lanety, lanetz, laneua, laneub, laneuc, laneud, laneue, laneuf, laneug,
            laneuh, laneui, laneuj, laneuk, laneul, laneum, laneun, laneuo, laneup, laneur,
            laneus, laneut, laneuu;
}
