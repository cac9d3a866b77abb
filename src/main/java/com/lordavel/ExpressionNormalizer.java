/*
 * Rewrites calculator input into text and token lists that an evaluator can read.
 * normalizeExpression makes implicit multiplication explicit, swaps symbolic constants for
 * spelled-out names, and turns ², %, ‰, E and randD into plain arithmetic; the list methods
 * replace "!" and C/P operators with computed integers or wrap trig arguments in toRadians(...).
 * The only state kept is the Random used for randD. Each list method builds a new list;
 * applyPermutations and convertTrigToRadians hand back their input list when a token cannot be
 * used, while applyFactorial reduces its output to "error".
 */
package com.lordavel;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Random;

import org.apache.commons.math3.util.CombinatoricsUtils;

public class ExpressionNormalizer {

    private final Random random = new Random();

    /**
     * Replacements run in the listed order over the whole string, so later patterns see earlier
     * output: µ becomes "mu" first, which lets "µN" reach the "muN" rule. Each call replaces plain
     * substrings, so a short pattern such as "me" or "NA" also matches inside longer text.
     */
    private String replaceConstants(String expression) {

        return expression.replace("\u00b5", "mu").replace("mp", "protonmass")
                .replace("mn", "neutronmass").replace("me", "electronmass")
                .replace("mmu", "muonmass").replace("a0", "bohrradius")
                .replace("h.", "planck").replace("muN", "nuclearmagneton")
                .replace("muB", "bohrmagneton").replace("h/2pi", "planckratio")
                .replace("α.", "finestr").replace("re.", "electronradius")
                .replace("λc.", "comptonwavelenght").replace("γp", "protongyromagnetic")
                .replace("λcp", "protoncompton").replace("λcn", "neutroncompton")
                .replace("R∞", "rydberg").replace("1u", "atomicmass")
                .replace("\u03bcp", "protonmagneticmoment").replace("\u03bce", "electronmagneticmoment")
                .replace("\u03bcn", "neutronmagneticmoment").replace("\u03bc\u03bc", "muonmagneticmoment")
                .replace("F.", "faraday").replace("e.", "atomicunitofcharge")
                .replace("NA", "avogadro").replace("k.", "boltzmann")
                .replace("Vm", "molarvolume").replace("R.", "molargas")
                .replace("c.", "speedoflight").replace("c1", "firstradiation")
                .replace("c2", "secondtradiation").replace("σ.", "stefanboltzmann")
                .replace("\u03f50", "electricconstant").replace("\u03bc0", "magneticconstant")
                .replace("\u03d50", "magneticflux").replace("g.", "standardacceleration")
                .replace("G0", "conductancequantum").replace("Z0", "characteristicimpedance")
                .replace("G.", "newtonian").replace("atm", "atmosphere")
                .replace("γ", "eulermascheroni").replace("Φ", "goldenratio")
                .replace("ρ", "plasticnumber").replace("β*", "embreetrefethen")
                .replace("δ", "feigenbaumone").replace("α,", "feigenbaumtwo")
                .replace("C2", "twinprime").replace("M1", "meisselmertens")
                .replace("B2", "brunstwin").replace("B4", "brunsquad")
                .replace("G,", "catalan").replace("mu.", "ramanujan")
                .replace("EB", "erdosborwein").replace("β.", "bernstein")
                .replace("λ.", "gausskuzmin").replace("σ,", "hafnersarnak")
                .replace("λ,mu", "golombdickman").replace("F,", "fransenrobinson")
                .replace("P2", "universalparabolic").replace("Ω", "omegaconstant")
                .replace("MRB", "mrbconstant").replace("ψ", "resiprocalfibonacci");

    }

    public String normalizeExpression(String oldExpression) {
        String result;
        // Inserts "*" wherever two operands touch: ")(", a digit or ")" next to "(" or π, and a
        // digit or ")" before a word starting with t, s, c, a, l or e, so "2(3)π" becomes
        // "2*(3)*π". "√" turns into "sqrt" before the digit-s rules run, so "2√9" ends as
        // "2*sqrt9".
        String mainExperission = oldExpression.replace(")(", ")*(")
                .replace("-π", "-1*π").replace("π(", "π*(")
                .replace(")π", ")*π").replace("0(", "0*(")
                .replace("1(", "1*(").replace("2(", "2*(")
                .replace("3(", "3*(").replace("4(", "4*(")
                .replace("5(", "5*(").replace("6(", "6*(")
                .replace("7(", "7*(").replace("8(", "8*(")
                .replace("9(", "9*(")
                .replace(")0", ")*0").replace(")1", ")*1")
                .replace(")2", ")*2").replace(")3", ")*3")
                .replace(")4", ")*4").replace(")5", ")*5")
                .replace(")6", ")*6").replace(")7", ")*7")
                .replace(")8", ")*8").replace(")9", ")*9")
                .replace("0t", "0*t").replace("1t", "1*t")
                .replace("2t", "2*t").replace("3t", "3*t")
                .replace("4t", "4*t").replace("5t", "5*t")
                .replace("6t", "6*t").replace("7t", "7*t")
                .replace("8t", "8*t").replace("9t", "9*t")
                .replace("√", "sqrt").replace("0s", "0*s")
                .replace("1s", "1*s").replace("2s", "2*s")
                .replace("3s", "3*s").replace("4s", "4*s")
                .replace("5s", "5*s").replace("6s", "6*s")
                .replace("7s", "7*s").replace("8s", "8*s")
                .replace("9s", "9*s").replace("0c", "0*c")
                .replace("1c", "1*c").replace("2c", "2*c")
                .replace("3c", "3*c").replace("4c", "4*c")
                .replace("5c", "5*c").replace("6c", "6*c")
                .replace("7c", "7*c").replace("8c", "8*c")
                .replace("9c", "9*c").replace("Abs", "abs")
                .replace("0a", "0*a").replace("1a", "1*a")
                .replace("2a", "2*a").replace("3a", "3*a")
                .replace("4a", "4*a").replace("5a", "5*a")
                .replace("6a", "6*a").replace("7a", "7*a")
                .replace("8a", "8*a").replace("9a", "9*a")
                .replace("0l", "0*l")
                .replace("1l", "1*l").replace("2l", "2*l")
                .replace("3l", "3*l").replace("4l", "4*l")
                .replace("5l", "5*l").replace("6l", "6*l")
                .replace("7l", "7*l").replace("8l", "8*l")
                .replace("9l", "9*l").replace("e(", "e*(")
                .replace("0e", "0*e").replace("1e", "1*e")
                .replace("2e", "2*e").replace("3e", "3*e")
                .replace("4e", "4*e").replace("5e", "5*e")
                .replace("6e", "6*e").replace("7e", "7*e")
                .replace("8e", "8*e").replace("9e", "9*e")
                .replace(")e", ")*e")
                .replace("0π", "0*π").replace("1π", "1*π")
                .replace("2π", "2*π").replace("3π", "3*π")
                .replace("4π", "4*π").replace("5π", "5*π")
                .replace("6π", "6*π").replace("7π", "7*π")
                .replace("8π", "8*π").replace("9π", "9*π")
                .replace("0c", "0*c").replace("1c", "1*c")
                .replace("2c", "2*c").replace("3c", "3*c")
                .replace("4c", "4*c").replace("5c", "5*c")
                .replace("6c", "6*c").replace("7c", "7*c")
                .replace("8c", "8*c").replace("9c", "9*c")
                .replace(")s", ")*s").replace(")c", ")*c")
                .replace(")t", ")*t").replace(")a", ")*a")
                .replace(")l", ")*l").replace(")A", ")*A");

        // A square sign wedged between two letters or digits, such as "3²4", is overwritten with
        // "error", and the check below then replaces the whole expression with "error".
        mainExperission = replaceConstants(mainExperission).replaceAll("[a-z0-9]²{1,}[a-z0-9]", "error");

        if (mainExperission.contains("error")) {
            result = "error";
        } else {
            result = mainExperission;
        }

        // "²" becomes "^2" only after that check, so "3²" gives "3^2"; "%" and "‰" divide by 100
        // and 1000, and "E" becomes "*10^", so "2E3" reads "2*10^3". The "re*(" step restores
        // "re(" after the earlier "e(" rewrite, and randD takes a new nextDouble() value in [0, 1)
        // on each call.
        result = result.replace("²", "^2")
                .replace("%", "/100").replace("‰", "/1000")
                .replace("E", "*10^").replace("re*(", "re(")
                .replace("randD", Double.toString(random.nextDouble()));

        // Trims a trailing ".0", so "5.0" comes back as "5".
        return result.endsWith(".0") ? result.substring(0, result.length() - 2) : result;
    }

    /**
     * Returns a new list in which each "!" and the number before it become the result of CombinatoricsUtils.factorial(n)
     * for integers below 21; any other number keeps its "!". A "!" with nothing before it, or after a token without "." that is
     * not an int, turns the result into the single token "error".
     */
    public final LinkedList applyFactorial(LinkedList tokenList) {

        LinkedList result = new LinkedList();
        Iterator iterator = tokenList.iterator();

        try {
            while (iterator.hasNext()) {
                String token = (String) iterator.next();
                if (token.equals("!")) {
                    String number = (String) result.removeLast();
                    if (!number.contains(".")) {
                        int n = Integer.parseInt(number);

                        // 20! = 2432902008176640000 is the largest factorial a long can hold,
                        // hence the bound; ["5", "!"] gives ["120"].
                        if (n < 21)
                            token = Long.toString(CombinatoricsUtils.factorial(n));
                    }
                    if (token.equals("!"))
                        result.add(number);
                }
                result.add(token);
            }
        } catch (NumberFormatException e) {
            result.clear();
            result.add("error");
        } catch (NoSuchElementException e) {
            result.clear();
            result.add("error");
        }

        return result;
    }

    // Wraps the argument of each trigonometric function in toRadians(...)
    public final LinkedList convertTrigToRadians(LinkedList tokenList) {

        LinkedList result = new LinkedList();
        Iterator iterator = tokenList.iterator();
        // k counts parentheses open since the outermost trig token: the token and the added
        // "toRadians(" count two, so an argument closes when k falls back to one above its level.
        int k = 0;
        // The value of k outside each trig call still open, innermost first; empty outside any.
        LinkedList levels = new LinkedList();

        while (true) {
            while (true) {
                String token;
                try {
                    if (!iterator.hasNext()) {
                        // Running out of tokens is the only normal exit; a trig call still open at
                        // that point gets no closing ")" added.
                        return result;
                    }

                    token = (String) iterator.next();
                    if (!token.equals("cos(") && !token.equals("sin(") && !token.equals("tan(") && !token.equals("cot(")) {
                        result.add(token);
                    } else {
                        levels.push(k);
                        result.add(token);
                        ++k;
                        result.add("toRadians(");
                    }

                    // Tokens outside every trig call are copied without touching k, so k is 0
                    // whenever levels is empty.
                    if (levels.isEmpty()) {
                        continue;
                    }

                    if (token.endsWith("(")) {
                        ++k;
                    }

                    // Tokens "sin(", "30", ")" become "sin(", "toRadians(", "30", ")", ")". Every
                    // token ending in "(" raises k, so "√(" and a nested "cos(" close in their turn.
                    if (token.equals(")") && --k == (Integer) levels.peek() + 1) {
                        // With "sin(", "(", "1", ")", ")": k goes to 2, then 3, back to 2 on the
                        // first ")" (no match), then 1 on the second, which equals 0 + 1, so one
                        // extra ")" is added and k returns to 0.
                        k = (Integer) levels.pop();
                        result.add(")");
                    }
                } catch (NumberFormatException e) {
                    // On either exception the partial result is dropped and the list passed in is
                    // returned as given.
                    return tokenList;
                } catch (NoSuchElementException e) {
                    return tokenList;
                }
            }
        }

    }

    public final LinkedList applyPermutations(LinkedList tokenList) {

        // Removes empty tokens from the caller's list in place; i-- rechecks the index that the
        // next element shifts into, so two empties in a row are both removed.
        for (int i = 0; i < tokenList.size(); ++i) {
            if (((String) tokenList.get(i)).equals("")) {
                tokenList.remove(i--);
            }
        }

        LinkedList result = new LinkedList();
        Iterator iterator = tokenList.iterator();

        while (iterator.hasNext()) {
            String token = (String) iterator.next();

            try {
                if (token.equals("C")) {
                    // C takes n from the token already copied to result and k from the next input
                    // token, giving the binomial coefficient: "5", "C", "2" becomes "10".
                    int n = Integer.parseInt((String) result.removeLast());
                    int k = Integer.parseInt((String) iterator.next());
                    result.add(Long.toString(CombinatoricsUtils.binomialCoefficient(n, k)));
                } else if (token.equals("P")) {
                    // P is computed as C(n, k) × k!, which equals n!/(n−k)!: "5", "P", "2" gives
                    // 10 × 2 = "20"; multiplyExact throws ArithmeticException if the product
                    // overflows a long.
                    int n = Integer.parseInt((String) result.removeLast());
                    int k = Integer.parseInt((String) iterator.next());
                    result.add(Long.toString(Math.multiplyExact(CombinatoricsUtils.binomialCoefficient(n, k), CombinatoricsUtils.factorial(k))));
                } else {
                    result.add(token);
                }
            } catch (NoSuchElementException e) {
                return tokenList;
            } catch (NumberFormatException e) {
                return tokenList;
            }
        }

        return result;
    }
}
