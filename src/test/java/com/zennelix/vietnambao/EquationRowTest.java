/*
 * Builds solver rows from four unrestricted variables and one slack variable and compares their
 * printed form, which fixes the coefficient and the constant that each builder writes. Each test
 * takes a fresh row on the shared system through row(), so no test sees another's terms.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.EquationRow;
import unnamed.LinearSystem;
import unnamed.SolverVariable;

public class EquationRowTest {
    private final LinearSystem system = new LinearSystem();
    private final SolverVariable a = variable("a");
    private final SolverVariable b = variable("b");
    private final SolverVariable c = variable("c");
    private final SolverVariable d = variable("d");
    /**
     * The slack variable is the one passed to the greater-than and lower-than builders.
     */
    private final SolverVariable s = new SolverVariable("s", SolverVariable.VariableType.SLACK);

    private static SolverVariable variable(String name) {
        return new SolverVariable(name, SolverVariable.VariableType.UNRESTRICTED);
    }

    private EquationRow row() {
        return new EquationRow(system);
    }

    @Test
    public void buildsRowsAndPrintsThem() {
        assertEquals("0 = 8.0 + a - b", row().createRowEquals(a, b, -8).toString());
        assertEquals("0 = 3.0 - a + b + s", row().createRowGreaterThan(a, b, s, 3).toString());
        assertEquals("0 = - a + b + 0.5 c - 0.5 d", row().createRowWeighted(a, b, c, d, 0.5f).toString());
        // With ratio 4 the constant and the weights of c and d come out as 0.5, while a and b keep
        // 1.
        assertEquals("0 = 0.5 + a - b + 0.5 d - 0.5 c", row().createRowEqualDimension(2, 4, 4, a, 1, b, 2, c, 3, d, 4).toString());
    }

    @Test
    public void signsFollowTheValue() {
        // The constant prints as a magnitude while the variable signs flip with the value's sign:
        // -8 gives "8.0 + a - b" and 8 gives "8.0 - a + b".
        assertEquals("0 = 8.0 - a + b", row().createRowEquals(a, b, 8).toString());
        // A zero value leaves no constant term in the printed row.
        assertEquals("0 = - a + b", row().createRowEquals(a, b, 0).toString());
        assertEquals("0 = 5.0 - a", row().initSingle(a, 5).toString());
        assertEquals("0 = 5.0 + a", row().initSingle(a, -5).toString());
        assertEquals("0 = 3.0 + a - b - s", row().createRowGreaterThan(a, b, s, -3).toString());
        assertEquals("0 = 3.0 - a + b - s", row().createRowLowerThan(a, b, s, 3).toString());
        assertEquals("0 = 3.0 + a - b + s", row().createRowLowerThan(a, b, s, -3).toString());
        // no ratio without "after": margins and variables weigh 1
        assertEquals("0 = 4.0 + a - b + d - c", row().createRowEqualDimension(2, 0, 4, a, 1, b, 2, c, 3, d, 4).toString());
    }

    @Test
    public void aVariableHoldsOneCoefficientAndZeroDropsIt() {
        // c is written twice with opposite signs and ends as c, not dropped as a zero sum, so a
        // second write replaces the first rather than adding to it.
        assertEquals("0 = c", row().createRowEquals(c, c, 0).toString());
        // A weight of 0 leaves c and d out of the row entirely.
        assertEquals("0 = - a + b", row().createRowWeighted(a, b, c, d, 0).toString());
        // Chained builders fill the same row: a gets -1 from the first call and +1 from the third,
        // and the other earlier variables stay.
        EquationRow row = row().createRowWeighted(a, b, c, d, 1).createRowWeighted(variable("e"), variable("f"), variable("g"), variable("h"), 2)
                .createRowWeighted(variable("i"), a, variable("j"), variable("k"), 3);
        assertEquals("0 = a + b + c - d - e + f + 2.0 g - 2.0 h - i + 3.0 j - 3.0 k", row.toString());
        // After reset no variable remains and only the constant 0.0 prints.
        row.reset();
        assertEquals("0 = 0.0", row.toString());
    }
}
