package com.melvirex.core.bean;

/**
 * Singleton: one instance per container; Prototype: a new instance on every getObject.
 */
public enum BeanScope {

	Singleton, Prototype

}
