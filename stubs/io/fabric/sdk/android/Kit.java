// Stand-in for Fabric's Kit (a Fabric SDK module).
package io.fabric.sdk.android;

public abstract class Kit {}
