package com.example.golden.base;

/**
 * Declares no methods, so any class can implement it at no cost.
 */
public interface NullView {
}
