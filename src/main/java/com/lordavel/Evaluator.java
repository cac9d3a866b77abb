/*
 * Computes an expression in a single recursive-descent pass over the text, without a separate
 * token list: parseSum handles + and -, parseProduct * / %, parseUnary signs and ^, and
 * parsePrimary numbers, brackets, constants and function calls. The text and the read position sit
 * in two fields that every parse method moves forward together. evaluateArgument saves and
 * restores them, so a function's arguments can be evaluated through ArgumentReader as separate
 * expressions. The constants and functions are static and shared by every instance.
 */
package com.lordavel;

import org.apache.commons.math3.util.FastMath;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Evaluates the real-number expressions ExpressionNormalizer produces: numbers, "+ - * / % ^"
 * ("%" is modulo, "^" is right-associative and binds tighter than unary minus, so -2^2 is -4),
 * brackets, the named constants below and the functions of FUNCTIONS. Every failure is thrown as
 * ArithmeticException or NumberFormatException.
 */
public class Evaluator {

    /**
     * Keys must match a run of letters exactly, because parsePrimary reads only letters for a
     * name; a name holding a digit or underscore can never be found.
     */
    private static final Map<String, Double> CONSTANTS = new HashMap<>();
    /**
     * One generator for all instances; randInt is its only user.
     */
    private static final Random RANDOM = new Random();

    static {
        CONSTANTS.put("π", Math.PI);
        CONSTANTS.put("e", Math.E);
        // Physical constants, CODATA 2018, SI units.
        CONSTANTS.put("atomicmass", 1.66053906660E-27);
        CONSTANTS.put("atomicunitofcharge", 1.602176634E-19);
        CONSTANTS.put("avogadro", 6.02214076E23);
        CONSTANTS.put("bohrmagneton", 9.2740100783E-24);
        CONSTANTS.put("bohrradius", 5.29177210903E-11);
        CONSTANTS.put("boltzmann", 1.380649E-23);
        CONSTANTS.put("characteristicimpedance", 376.730313668);
        CONSTANTS.put("comptonwavelenght", 2.42631023867E-12);
        CONSTANTS.put("conductancequantum", 7.748091729E-5);
        CONSTANTS.put("electricconstant", 8.8541878128E-12);
        CONSTANTS.put("electronmagneticmoment", -9.2847647043E-24);
        CONSTANTS.put("electronmass", 9.1093837015E-31);
        CONSTANTS.put("electronradius", 2.8179403262E-15);
        CONSTANTS.put("faraday", 96485.33212);
        CONSTANTS.put("finestr", 7.2973525693E-3);
        CONSTANTS.put("firstradiation", 3.741771852E-16);
        CONSTANTS.put("magneticconstant", 1.25663706212E-6);
        CONSTANTS.put("magneticflux", 2.067833848E-15);
        CONSTANTS.put("molargas", 8.314462618);
        CONSTANTS.put("molarvolume", 22.41396954E-3);
        CONSTANTS.put("muonmagneticmoment", -4.49044830E-26);
        CONSTANTS.put("muonmass", 1.883531627E-28);
        CONSTANTS.put("neutroncompton", 1.31959090581E-15);
        CONSTANTS.put("neutronmagneticmoment", -9.6623651E-27);
        CONSTANTS.put("neutronmass", 1.67492749804E-27);
        CONSTANTS.put("newtonian", 6.67430E-11);
        CONSTANTS.put("nuclearmagneton", 5.0507837461E-27);
        CONSTANTS.put("atmosphere", 101325.0);
        CONSTANTS.put("planck", 6.62607015E-34);
        CONSTANTS.put("planckratio", 1.054571817E-34);
        CONSTANTS.put("protoncompton", 1.32140985539E-15);
        CONSTANTS.put("protongyromagnetic", 2.6752218744E8);
        CONSTANTS.put("protonmagneticmoment", 1.41060679736E-26);
        CONSTANTS.put("protonmass", 1.67262192369E-27);
        CONSTANTS.put("rydberg", 10973731.568160);
        CONSTANTS.put("secondtradiation", 1.438776877E-2);
        CONSTANTS.put("speedoflight", 299792458.0);
        CONSTANTS.put("standardacceleration", 9.80665);
        CONSTANTS.put("stefanboltzmann", 5.670374419E-8);
        // Mathematical constants.
        CONSTANTS.put("bernstein", 0.28016949902386913);
        CONSTANTS.put("brunsquad", 0.8705883800);
        CONSTANTS.put("brunstwin", 1.902160583104);
        CONSTANTS.put("catalan", 0.915965594177219015);
        CONSTANTS.put("embreetrefethen", 0.70258);
        CONSTANTS.put("erdosborwein", 1.606695152415291763);
        CONSTANTS.put("eulermascheroni", 0.577215664901532861);
        CONSTANTS.put("feigenbaumone", 4.669201609102990671);
        CONSTANTS.put("feigenbaumtwo", 2.502907875095892822);
        CONSTANTS.put("fransenrobinson", 2.807770242028519365);
        CONSTANTS.put("gausskuzmin", 0.303663002898732658);
        CONSTANTS.put("goldenratio", 1.618033988749894848);
        CONSTANTS.put("golombdickman", 0.624329988543550870);
        CONSTANTS.put("hafnersarnak", 0.353236371854995984);
        CONSTANTS.put("meisselmertens", 0.261497212847642783);
        CONSTANTS.put("mrbconstant", 0.187859642462067120);
        CONSTANTS.put("omegaconstant", 0.567143290409783872);
        CONSTANTS.put("plasticnumber", 1.324717957244746025);
        CONSTANTS.put("ramanujan", 1.451369234883381050);
        CONSTANTS.put("resiprocalfibonacci", 3.359885666243177553);
        CONSTANTS.put("twinprime", 0.660161815846869573);
        CONSTANTS.put("universalparabolic", 2.295587149392638074);
    }

    /** All built-in functions. Each takes at least one argument; max and min take any number. */
    private static final Function FUNCTIONS = new Function() {
        @Override
        public double apply(String name, ArgumentReader reader) {
            // The first argument is read before the name is checked, so for an unknown name an
            // error in that argument is raised before "Unknown function".
            double x = reader.readArgument();
            switch (name) {
                case "sin": return Math.sin(x);
                case "cos": return Math.cos(x);
                case "tan": return Math.tan(x);
                // This is double division, so cot(0) is Infinity rather than an exception; coth(0)
                // behaves the same way.
                case "cot": return 1 / Math.tan(x);
                case "asin": return Math.asin(x);
                case "acos": return Math.acos(x);
                case "atan": return Math.atan(x);
                // acot(0) becomes atan(Infinity), which is π/2; negative x gives a result between
                // -π/2 and 0.
                case "acot": return Math.atan(1 / x);
                case "sinh": return Math.sinh(x);
                case "cosh": return Math.cosh(x);
                case "tanh": return Math.tanh(x);
                case "coth": return 1 / Math.tanh(x);
                case "asinh": return FastMath.asinh(x);
                case "acosh": return FastMath.acosh(x);
                case "atanh": return FastMath.atanh(x);
                case "sqrt": return Math.sqrt(x);
                case "cbrt": return Math.cbrt(x);
                case "abs": return Math.abs(x);
                // log is base 10 and ln is natural, so log(100) is 2 and ln(e) is 1.
                case "log": return Math.log10(x);
                case "ln": return Math.log(x);
                case "sgn": return Math.signum(x);
                case "ceil": return Math.ceil(x);
                case "floor": return Math.floor(x);
                case "toRadians":
                case "toradians": return Math.toRadians(x);
                case "todegrees": return Math.toDegrees(x);
                case "hypot": return Math.hypot(x, reader.readArgument());
                case "gcd": return gcd(x, reader.readArgument());
                case "lcm": {
                    double y = reader.readArgument();
                    // Zero is handled first because gcd(0,0) is 0 and 0/0 would give NaN; dividing
                    // before multiplying keeps the intermediate small, as in lcm(4,6) = 4/2*6 =
                    // 12.
                    return x == 0 || y == 0 ? 0 : Math.abs(x / gcd(x, y) * y);
                }
                case "randInt": {
                    // A uniformly chosen integer between the two bounds, both included.
                    double y = reader.readArgument();
                    // Example randInt(1.5, 4): low is ceil(1.5) = 2 and the top is floor(4) = 4,
                    // so 3 values are possible; nextDouble()*3 floored gives 0 to 2, which plus 2
                    // gives 2, 3 or 4.
                    double low = Math.ceil(Math.min(x, y));
                    return low + Math.floor(RANDOM.nextDouble() * (Math.floor(Math.max(x, y)) - low + 1));
                }
                // With a single argument the loop never runs and x comes back unchanged; the same
                // holds for min.
                case "max":
                    while (reader.hasMore()) x = Math.max(x, reader.readArgument());
                    return x;
                case "min":
                    while (reader.hasMore()) x = Math.min(x, reader.readArgument());
                    return x;
                default: throw new ArithmeticException("Unknown function " + name);
            }
        }
    };

    private static double gcd(double a, double b) {
        // NaN fails the rint test too, because NaN != NaN; an infinite operand makes the sum
        // infinite and is rejected.
        if (a != Math.rint(a) || b != Math.rint(b) || Double.isInfinite(a + b)) {
            throw new ArithmeticException("gcd and lcm need integers");
        }
        // Euclid on doubles: gcd(12,18) sets b to 12, then 6, then 0, which leaves a at 6.
        while (b != 0) {
            double rest = a % b;
            a = b;
            b = rest;
        }
        // Double % keeps the dividend's sign, so gcd(12,-18) ends with a at -6, and abs returns 6.
        return Math.abs(a);
    }

    /** The text being parsed and the parse position; evaluateArgument saves and restores both. */
    private String source;
    private int pos;

    /**
     * Returns the value of the expression. Throws ArithmeticException for bad syntax, unknown
     * names or wrong argument counts, NumberFormatException for a malformed number.
     */
    public double evaluate(String expression) {
        try {
            // An index error is rethrown as ArithmeticException, so callers only need to handle
            // the two kinds named in the class comment.
            return evaluateArgument(expression);
        } catch (IndexOutOfBoundsException e) {
            throw new ArithmeticException(e.getMessage());
        }
    }

    /** Evaluates one complete expression; reentrant, so functions can call it for arguments. */
    double evaluateArgument(String expression) {
        // The caller's text and position are saved so that a nested call made while reading a
        // function's arguments leaves the outer parse where it was.
        String outerSource = source;
        int outerPos = pos;
        source = expression;
        pos = 0;
        try {
            double value = parseSum();
            // The whole text must be used up: "2 3" stops after 2 and fails with "Unexpected '3'
            // at 2".
            if (peek() != 0) {
                throw syntaxError(source, pos, "Unexpected '" + source.charAt(pos) + "'");
            }
            return value;
        } finally {
            // This sits in finally so the outer state is restored even when the inner expression
            // throws.
            source = outerSource;
            pos = outerPos;
        }
    }

    static RuntimeException syntaxError(String source, int pos, String message) {
        // Example: "(1+2" gives "Missing ')' at 4 in "(1+2"".
        return new ArithmeticException(message + " at " + pos + " in \"" + source + "\"");
    }

    /** Skips whitespace and returns the next character, or 0 at the end. */
    private char peek() {
        // peek moves pos past whitespace as a side effect, so after it pos points at the character
        // it returned.
        while (pos < source.length() && Character.isWhitespace(source.charAt(pos))) {
            ++pos;
        }
        return pos < source.length() ? source.charAt(pos) : 0;
    }

    private boolean eat(char c) {
        if (peek() != c) {
            return false;
        }
        ++pos;
        return true;
    }

    private double parseSum() {
        // The loop makes + and - left-associative: 8-3-2 is (8-3)-2 = 3.
        double value = parseProduct();
        while (true) {
            if (eat('+')) {
                value += parseProduct();
            } else if (eat('-')) {
                value -= parseProduct();
            } else {
                return value;
            }
        }
    }

    private double parseProduct() {
        // %, * and / share one level and apply left to right: 2*7%4 is 14%4 = 2; % keeps the
        // dividend's sign, so -7%3 is -1.
        double value = parseUnary();
        while (true) {
            if (eat('*')) {
                value *= parseUnary();
            } else if (eat('/')) {
                value /= parseUnary();
            } else if (eat('%')) {
                value %= parseUnary();
            } else {
                return value;
            }
        }
    }

    private double parseUnary() {
        // A sign applies to the whole power below it: in -2^2 the 2^2 is read first, and the
        // result is -4.
        if (eat('-')) {
            return -parseUnary();
        }
        if (eat('+')) {
            return parseUnary();
        }
        // Example: 2^3^2 is 2^9 = 512, and 2^-1 takes its signed exponent to give 0.5.
        double base = parsePrimary();
        // The exponent may carry its own sign, and recursing here makes "^" right-associative.
        return eat('^') ? Math.pow(base, parseUnary()) : base;
    }

    private double parsePrimary() {
        char c = peek();
        // start is taken after peek has skipped spaces, so the substrings below never begin with
        // whitespace.
        int start = pos;
        if (eat('(')) {
            double value = parseSum();
            if (!eat(')')) {
                throw syntaxError(source, pos, "Missing ')'");
            }
            return value;
        }
        if (Character.isDigit(c) || c == '.') {
            // Every digit and dot is gathered, so "1.2.3" reaches parseDouble and throws
            // NumberFormatException.
            while (pos < source.length() && (Character.isDigit(source.charAt(pos)) || source.charAt(pos) == '.')) {
                ++pos;
            }
            // An exponent such as "E-5" can only come from a random number put in after the "E"
            // rewrite.
            if (source.startsWith("E", pos)) {
                // After "E" an optional '-' and then digits are taken, so "2E-5" is read as one
                // number.
                pos += source.startsWith("E-", pos) ? 2 : 1;
                while (pos < source.length() && Character.isDigit(source.charAt(pos))) {
                    ++pos;
                }
            }
            return Double.parseDouble(source.substring(start, pos));
        }
        if (Character.isLetter(c)) {
            // A name ends at the first non-letter, so "sin2" yields the name "sin" with no bracket
            // after it and fails as an unknown name.
            while (pos < source.length() && Character.isLetter(source.charAt(pos))) {
                ++pos;
            }
            String name = source.substring(start, pos);
            // peek skips spaces, so "sin (0)" is still a call, and pos is left on the '('.
            if (peek() == '(') {
                int close = findClosingBracket(pos);
                // The reader covers the text from the '(' to its matching ')'; arguments are
                // evaluated from there and not by this parse.
                ArgumentReader reader = new ArgumentReader(this, source, pos, close);
                double value = FUNCTIONS.apply(name, reader);
                // Arguments the function left unread make the call fail, e.g. a second argument
                // given to sin.
                if (reader.hasMore()) {
                    throw syntaxError(source, reader.getPosition(), "Too many arguments");
                }
                // Jumping past the matching ')' skips the argument text, which the reader has
                // already evaluated.
                pos = close + 1;
                return value;
            }
            Double value = CONSTANTS.get(name);
            // A bare name with no bracket must be a constant; the error points at the start of the
            // name.
            if (value == null) {
                throw syntaxError(source, start, "Unknown name " + name);
            }
            return value;
        }
        // c is 0 only at the end of the text, so "3+" gives "Missing number at 2".
        throw syntaxError(source, pos, c == 0 ? "Missing number" : "Unexpected '" + c + "'");
    }

    private int findClosingBracket(int open) {
        int depth = 0;
        // Counting starts at the opening bracket, so nested brackets such as max(1,(2),3) find the
        // outer ')'.
        for (int i = open; i < source.length(); ++i) {
            char c = source.charAt(i);
            if (c == '(') {
                ++depth;
            } else if (c == ')' && --depth == 0) {
                return i;
            }
        }
        // The error is placed at the opening bracket that was never matched.
        throw syntaxError(source, open, "Missing ')'");
    }
}
