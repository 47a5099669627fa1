/*
 * Names the challenge difficulty levels, each with a lowercase key, and turns free text into a
 * level.
 */
package com.zenvivia.chunkchallenge;

public enum Difficulty {
    EASY("easy"),
    NORMAL("normal"),
    HARD("hard"),
    TRUE_RANDOM("true_random");
    
    private final String name;
    
    Difficulty(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    public static Difficulty fromString(String name) {
        if (name == null) return NORMAL;
        
        String lowerName = name.toLowerCase();
        // Aliases are checked first and ignore case, so "Chaos" gives TRUE_RANDOM; "Hard" then
        // matches HARD in the loop, and null or unknown text falls back to NORMAL.
        if (lowerName.equals("truerandom") || lowerName.equals("true_random") || 
            lowerName.equals("random") || lowerName.equals("chaos")) {
            return TRUE_RANDOM;
        }
        
        for (Difficulty diff : values()) {
            if (diff.name.equalsIgnoreCase(name)) {
                return diff;
            }
        }
        return NORMAL;
    }
}
