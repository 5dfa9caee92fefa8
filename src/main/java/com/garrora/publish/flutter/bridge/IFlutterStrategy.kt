/*
 * Empty base type that every strategy lookup result shares.
 */
package com.garrora.publish.flutter.bridge

interface IFlutterStrategy {

}
