/*
 * Address strategy type that adds no members.
 */
package com.garrora.publish.flutter.bridge

interface IAddressFlutterStrategy : IFlutterStrategy {
}
