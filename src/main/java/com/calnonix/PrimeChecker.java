/*
 * Prime tests by trial division and a list of the first primes, for the prime number screen.
 */
package com.calnonix;

import java.util.ArrayList;

public class PrimeChecker {

	public final boolean isPrime(int number) {
		
		if (number <= 1) {
			return false;
		}
		// Tries divisors up to half the number: 9 fails at 3, and 2 and 3 skip the loop.
		for (int i = 2; i <= number/2; i++) {
			if (number % i == 0 && number != i) {
				return false;
			}
		}
		return true;
	}
	
	public final boolean isTwinPrime(int first, int second) {
		
		int diff = 0;
		if (second < first) {
			diff = first - second; 
		}
		else if (first < second) {
			diff = second - first;
		}		
		return isPrime(first) && isPrime(second) && diff == 2;
		
	}
	
	public final ArrayList firstPrimes(int numberOfPrimes) {
		
		ArrayList primeList = new ArrayList();
		for (int i = 2; i < 100000; i++) {
			if (isPrime(i)) {
				primeList.add(i);
			}
			// Checked after each add, so 1 returns [2]; a count of 0 or less returns null.
			if (primeList.size() == numberOfPrimes) {
				return primeList;
			}
		}
		return null;
		
	}
}
