// Host stand-in, not the real game: a player's connection. Each packet sent is printed.
package net.minecraft;

public record class_3244(class_3222 method_32311) {
    public void method_14364(Object packet) {
        method_32311.method_51469().method_8503().send(method_32311.method_5477().getString(), packet.toString());
    }
}
