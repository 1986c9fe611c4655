/*
 * Builds one row of a linear system, which describe() prints as pivot = constant + Σ
 * coefficient·variable, with the coefficients held in a VariableTable bound to this row and the
 * LinearSystem. The create… and add… builders put fixed coefficient patterns for equality,
 * inequality with slack, centering, weighting and proportional constraints, and return this for
 * chaining. updateFromPivot() asks the table for an entering variable, and replacePivot() rescales
 * the row around it. makePositive() and isValid() work on the sign of the constant, and reset()
 * empties the row for reuse.
 */
package unnamed;

public class EquationRow {

	SolverVariable pivotVariable = null;
	float constant = 0;
	boolean isSolved = false;
	boolean isSimple = false;
	final VariableTable variables;

	public EquationRow(LinearSystem linearSystem) {
		variables = new VariableTable(this, linearSystem);
	}

	/**
	 * A negative value is made positive and the coefficients are swapped, so the constant is never
	 * set negative: value -5 gives constant 5, a +1, b -1. Value 0 leaves the constant as it was.
	 */
	public EquationRow createRowEquals(SolverVariable a, SolverVariable b, int value) {
		boolean inverse = false;
		if (value != 0) {
			if (value < 0) {
				value *= -1;
				inverse = true;
			}
			constant = value;
		}
		if (!inverse) {
			variables.put(a, -1);
			variables.put(b, 1);
		} else {
			variables.put(a, 1);
			variables.put(b, -1);
		}
		return this;
	}

	/**
	 * Picks the coefficient sign so the constant stays non-negative: value 8 gives constant 8 and
	 * coefficient -1, and value -8 gives constant 8 and coefficient +1.
	 */
	public EquationRow initSingle(SolverVariable variable, int value) {
		float amount = 1;
		if (value < 0) {
			constant = value * -1;
			amount = 1;
		} else {
			constant = value;
			amount = -1;
		}
		variables.put(variable, amount);
		return this;
	}

	public EquationRow addEquality(SolverVariable target, SolverVariable source) {
		variables.put(target, 1);
		variables.put(source, -1);
		return this;
	}

	public EquationRow createRowWeighted(SolverVariable left, SolverVariable right, SolverVariable sourceLeft, SolverVariable sourceRight, float strength) {
		variables.put(left, -1);
		variables.put(right, 1);
		variables.put(sourceLeft, strength);
		variables.put(sourceRight, -strength);
		return this;
	}

	/**
	 * Example: pivot x, constant 5 and coefficients y -1, z 2 print as "x = 5.0 - y + 2.0 z". A
	 * coefficient of exactly 1 drops its number, and a row with no constant and no terms ends in
	 * 0.0.
	 */
	String describe() {

		String str = "";
		if (pivotVariable == null) {
			str += "" + 0;
		} else {
			str += "" + pivotVariable;
		}
		str += " = ";
		boolean addedElement = false;
		if (constant != 0) {
			str += constant;
			addedElement = true;
		}
		int count = variables.count;
		for (int i = 0; i < count; i++) {
			SolverVariable v = variables.getVariable(i);
			if (v == null) {
				continue;
			}
			float amount = variables.getVariableValue(i);
			String name = v.toString();

			if (!addedElement) {
				if (amount < 0) {
					str += "- ";
					amount *= -1;
				}
			} else {
				if (amount > 0) {
					str += " + ";
				} else {
					str += " - ";
					amount *= -1;
				}
			}

			if (amount == 1) {
				str += name;
			} else {
				str += amount + " " + name;
			}
			addedElement = true;
		}
		if (!addedElement) {
			str += "0.0";
		}
		return str;

	}

	@Override
	public String toString() {
		return describe();
	}

	void updateFromPivot() {
		SolverVariable enteringVariable = variables.pickPivotCandidate();
		if (enteringVariable != null) {
			replacePivot(enteringVariable);
		}
		if (variables.count == 0) {
			isSimple = true;

		}
	}

	void replacePivot(SolverVariable pivot) {
		if (pivotVariable != null) {
			// The old pivot goes back into the table with coefficient -1 before the new pivot's
			// coefficient is read.
			variables.put(pivotVariable, -1);
			pivotVariable = null;
		}
		// Dividing by the negated coefficient scales the new pivot's coefficient to -1:
		// coefficient -2 gives amount 2, so constant 6 becomes 3. The pivot is recorded before the
		// early return, so a coefficient of -1 needs no scaling.
		float amount = variables.get(pivot) * -1;
		pivotVariable = pivot;
		if (amount == 1) {
			return;
		}
		constant /= amount;
		variables.divideByAmount(amount);
	}

	EquationRow setPivotConstant(SolverVariable pivotCandidate, int value) {
		this.pivotVariable = pivotCandidate;
		// Sets the variable's value as well as the row constant, and leaves the table as it is.
		this.constant = pivotCandidate.value = value;
		isSimple = true;
		return this;
	}

	/**
	 * Puts a variable with the given amount into the variables of this row.
	 * 
	 * @param v variable
	 * @param value amount of the variable
	 * @return this row
	 */
	EquationRow addVariable(SolverVariable v, int value) {
		variables.put(v, value);
		return this;
	}

	void removeFromSystem() {
		variables.removeFromSystem(this);
	}

	boolean mergeRow(EquationRow left) {
		variables.mergeRow(this, left);
		return true;
	}

	EquationRow addWithFraction(SolverVariable variable, SolverVariable thisVariable, SolverVariable source, float amount) {
		variables.put(variable, -1);
		variables.put(thisVariable, 1 - amount);
		variables.put(source, amount);
		return this;
	}

	public EquationRow createRowEqualDimension(float before, float after, float next, SolverVariable variableA,
			int marginA, SolverVariable variableB, int marginB, SolverVariable variableC, int marginC,
			SolverVariable variableD, int marginD) {
		if (after == 0 || before == next) {

			constant = -marginA - marginB + marginC + marginD;
			variables.put(variableA, 1);
			variables.put(variableB, -1);
			variables.put(variableD, 1);
			variables.put(variableC, -1);
		} else {

			// Equals before/next when after is nonzero: before 2, after 3, next 4 give 0.5. The
			// first branch uses a ratio of 1, which also keeps an after of 0 out of the division.
			float v = (before / after) / (next / after);
			constant = -marginA - marginB + marginC * v + marginD * v;
			variables.put(variableA, 1);
			variables.put(variableB, -1);
			variables.put(variableD, v);
			variables.put(variableC, -v);
		}
		return this;
	}

	boolean containsVariable(SolverVariable variable) {
		return variables.contains(variable);
	}

	EquationRow createRowCentering(SolverVariable variableA, SolverVariable variableB, int marginA, float bias,
			SolverVariable variableC, SolverVariable variableD, int marginB) {
		// When B and C are the same variable, the row becomes A + D - 2B, the margins and bias are
		// ignored, and the constant keeps its prior value.
		if (variableB == variableC) {

			variables.put(variableA, 1);
			variables.put(variableD, 1);
			variables.put(variableB, -2);
			return this;
		}
		if (bias == 0.5f) {

			variables.put(variableA, 1);
			variables.put(variableB, -1);
			variables.put(variableC, -1);
			variables.put(variableD, 1);
			if (marginA > 0 || marginB > 0) {
				constant = -marginA + marginB;
			}
		} else if (bias <= 0f) {
			variables.put(variableA, -1);
			variables.put(variableB, 1);
			constant = marginA;

		} else if (bias >= 1) {
			variables.put(variableC, -1);
			variables.put(variableD, 1);
			constant = marginB;
		} else {
			// The bias splits the weights: bias 0.25 with marginA 8 and marginB 4 gives A 0.75, B
			// -0.75, C -0.25, D 0.25 and constant -6 + 1 = -5.
			float v = (1 - bias) * 1;
			float v2 = bias * 1;

			variables.put(variableA, v);
			variables.put(variableB, -1 * v);
			variables.put(variableC, -1 * v2);
			variables.put(variableD, 1 * v2);
			if (marginA > 0 || marginB > 0) {
				constant = -marginA * v + marginB * v2;
			}
		}

		return this;
	}

	public void reset() {
		pivotVariable = null;
		variables.clear();
		constant = 0;
		isSimple = false;
	}

	/**
	 * The margin sign is normalized as in createRowEquals. The slack takes the same sign as A here
	 * and the opposite sign in createRowGreaterThan.
	 */
	public EquationRow createRowLowerThan(SolverVariable variableA, SolverVariable variableB, SolverVariable slack,
			int margin) {
		boolean is_negative = false;
		if (margin != 0) {
			if (margin < 0) {
				margin *= -1;
				is_negative = true;

			}
			constant = margin;
		}
		if (is_negative) {
			variables.put(variableA, 1);
			variables.put(variableB, -1);
			variables.put(slack, 1);

		} else {
			variables.put(variableA, -1);
			variables.put(variableB, 1);
			variables.put(slack, -1);
		}
		return this;
	}

	public EquationRow createRowGreaterThan(SolverVariable variableA, SolverVariable variableB, SolverVariable slack,
			int margin) {
		boolean is_negative = false;
		if (margin != 0) {
			if (margin < 0) {
				margin *= -1;
				is_negative = true;

			}
			constant = margin;
		}
		if (is_negative) {
			variables.put(variableA, 1);
			variables.put(variableB, -1);
			variables.put(slack, -1);

		} else {
			variables.put(variableA, -1);
			variables.put(variableB, 1);
			variables.put(slack, 1);
		}
		return this;
	}

	/**
	 * Insures that this row is valid by have a variable that is within its domain
	 * 
	 * @return true if the row is valid
	 */
	boolean isValid() {
		// A null pivot is never valid. An unrestricted pivot allows any constant, and other types
		// need a constant that is not negative.
		return pivotVariable != null && (pivotVariable.type == SolverVariable.VariableType.UNRESTRICTED || !(constant < 0));
	}

	/**
	 * Flips the constant's sign together with the table's invert(), so afterwards the constant is
	 * not negative.
	 */
	void makePositive() {
		if (constant < 0) {
			constant *= -1;
			variables.invert();
		}
	}
}
