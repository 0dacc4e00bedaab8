package com.example.unscheduledandroidproxy;

import java.util.Stack;

public final class Calculator {

    private Calculator() {
    }

    /**
     * Evaluates a mathematical expression string.
     * Supports: + - * / ( ) and decimal numbers.
     */
    public static double eval(String expr) {
        expr = expr.replace(" ", "");
        if (expr.isEmpty()) throw new IllegalArgumentException("Empty expression");

        Stack<Double> values = new Stack<>();
        Stack<Character> ops = new Stack<>();

        int i = 0;
        while (i < expr.length()) {
            char c = expr.charAt(i);

            // --- Number (integer or float, no negative literals here; use 0 - x) ---
            if (Character.isDigit(c) || c == '.') {
                int start = i;
                while (i < expr.length()
                        && (Character.isDigit(expr.charAt(i)) || expr.charAt(i) == '.')) {
                    i++;
                }
                values.push(Double.parseDouble(expr.substring(start, i)));
                continue;
            }

            // --- Operators / parens ---
            if (c == '(') {
                ops.push(c);

            } else if (c == ')') {
                while (!ops.isEmpty() && ops.peek() != '(') {
                    applyTop(values, ops.pop());
                }
                if (ops.isEmpty() || ops.pop() != '(') {
                    throw new IllegalArgumentException("Mismatched parentheses");
                }

            } else if (c == '+' || c == '-' || c == '*' || c == '/') {
                // apply pending ops with >= precedence (all these are left-assoc)
                while (!ops.isEmpty() && precedence(ops.peek()) >= precedence(c)) {
                    applyTop(values, ops.pop());
                }
                ops.push(c);

            } else {
                throw new IllegalArgumentException("Unexpected char: " + c);
            }
            i++;
        }

        while (!ops.isEmpty()) {
            applyTop(values, ops.pop());
        }

        if (values.size() != 1) {
            throw new IllegalArgumentException("Malformed expression");
        }
        return values.pop();
    }


    private static void applyTop(Stack<Double> values, char op) {
        if (values.size() < 2) {
            throw new IllegalArgumentException("Not enough operands for " + op);
        }
        double b = values.pop();
        double a = values.pop();
        switch (op) {
            case '+':
                values.push(a + b);
                break;
            case '-':
                values.push(a - b);
                break;
            case '*':
                values.push(a * b);
                break;
            case '/':
                values.push(a / b);
                break;
        }
    }

    private static int precedence(char op) {
        switch (op) {
            case '+':
            case '-':
                return 1;
            case '*':
            case '/':
                return 2;
            default:
                return 0;
        }
    }
}
