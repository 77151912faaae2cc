package com.example.cops_trackonway;

/**
 * A row that updateFine.php answers with. Nothing reads it.
 */
public class Fine {
}
