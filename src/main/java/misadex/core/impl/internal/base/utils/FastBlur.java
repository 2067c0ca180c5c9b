/*
 * Applies a stack blur of radius 25 to a copy of a bitmap and leaves the original untouched. A
 * horizontal pass blurs each row into separate red, green and blue arrays. A vertical pass blurs
 * those arrays by column and writes the result back into the pixel array, keeping each pixel's
 * alpha. Both passes share the 51-entry ring buffer, the division table and the cached clamped
 * sample positions.
 */
package misadex.core.impl.internal.base.utils;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class FastBlur {
  // Stack blur with a radius of 25 on a mutable copy of the bitmap.
  public static Bitmap blur(Bitmap original) {
    if (original == null)
      return null; 
    Bitmap bitmap = original.copy(original.getConfig(), true);
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int size = width * height;
    int[] pixels = new int[size];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    int widthMax = width - 1;
    int heightMax = height - 1;
    int[] reds = new int[size];
    int[] greens = new int[size];
    int[] blues = new int[size];
    // Caches clamped sample positions, filled on the first row or column and reused by every later
    // one.
    int[] vmin = new int[Math.max(width, height)];
    // Lookup table that divides a weighted sum by 26 * 26.
    int[] divTable = new int[173056];
    // The weights 26 - |offset| over offsets -25..25 sum to 26 + 2 * (1 + ... + 25) = 676, so the
    // largest weighted sum is 255 * 676 = 172380, which stays below 256 * 676 = 173056.
    for (int n = 0; n < 173056; n++)
      divTable[n] = n / 676; 
    // 51 stack entries (2 * radius + 1), one RGB triple each.
    int[][] stack = (int[][])Array.newInstance(int.class, new int[] { 51, 3 });
    int index = 0;
    int rowOffset = 0;
    for (int y = 0; y < height; y++) {
      int redSum = 0;
      int greenSum = 0;
      int blueSum = 0;
      int redInSum = 0;
      int greenInSum = 0;
      int blueInSum = 0;
      int redOutSum = 0;
      int greenOutSum = 0;
      int blueOutSum = 0;
      // Edges are clamped: negative offsets reuse the row's first pixel and offsets past the end
      // reuse its last pixel.
      for (int offset = -25; offset <= 25; offset++) {
        int pixel = pixels[index + Math.min(widthMax, Math.max(offset, 0))];
        int[] entry = stack[offset + 25];
        entry[0] = (pixel & 0xFF0000) >> 16;
        entry[1] = (pixel & 0xFF00) >> 8;
        entry[2] = pixel & 0xFF;
        int weight = 26 - Math.abs(offset);
        redSum += entry[0] * weight;
        greenSum += entry[1] * weight;
        blueSum += entry[2] * weight;
        // The in sums hold the right half; the out sums hold the left half plus the centre, which
        // both weighted sums shed as the window slides.
        if (offset > 0) {
          redInSum += entry[0];
          greenInSum += entry[1];
          blueInSum += entry[2];
        } else {
          redOutSum += entry[0];
          greenOutSum += entry[1];
          blueOutSum += entry[2];
        } 
      } 
      int stackPointer = 25;
      for (int x = 0; x < width; x++) {
        // The lookup divides the weighted sum by 676, giving a weighted average in 0..255.
        reds[index] = divTable[redSum];
        greens[index] = divTable[greenSum];
        blues[index] = divTable[blueSum];
        redSum -= redOutSum;
        greenSum -= greenOutSum;
        blueSum -= blueOutSum;
        // The slot 25 behind the centre holds the oldest sample; it leaves the out sums and is
        // reused for the incoming sample.
        int[] entry = stack[(stackPointer - 25 + 51) % 51];
        redOutSum -= entry[0];
        greenOutSum -= entry[1];
        blueOutSum -= entry[2];
        if (y == 0)
          vmin[x] = Math.min(x + 25 + 1, widthMax); 
        int pixel = pixels[rowOffset + vmin[x]];
        entry[0] = (pixel & 0xFF0000) >> 16;
        entry[1] = (pixel & 0xFF00) >> 8;
        entry[2] = pixel & 0xFF;
        redInSum += entry[0];
        greenInSum += entry[1];
        blueInSum += entry[2];
        redSum += redInSum;
        greenSum += greenInSum;
        blueSum += blueInSum;
        // The next entry becomes the centre, so it moves from the in sums to the out sums.
        stackPointer = (stackPointer + 1) % 51;
        int[] next = stack[stackPointer];
        redOutSum += next[0];
        greenOutSum += next[1];
        blueOutSum += next[2];
        redInSum -= next[0];
        greenInSum -= next[1];
        blueInSum -= next[2];
        index++;
      } 
      rowOffset += width;
    } 
    for (int x = 0; x < width; x++) {
      // The window starts 25 rows above the column, and Math.max clamps those rows to row 0.
      int offsetY = width * -25;
      int redSum = 0;
      int greenSum = 0;
      int blueSum = 0;
      int redInSum = 0;
      int greenInSum = 0;
      int blueInSum = 0;
      int redOutSum = 0;
      int greenOutSum = 0;
      int blueOutSum = 0;
      for (int offset = -25; offset <= 25; offset++) {
        int sampleIndex = Math.max(0, offsetY) + x;
        int[] entry = stack[offset + 25];
        entry[0] = reds[sampleIndex];
        entry[1] = greens[sampleIndex];
        entry[2] = blues[sampleIndex];
        int weight = 26 - Math.abs(offset);
        redSum += reds[sampleIndex] * weight;
        greenSum += greens[sampleIndex] * weight;
        blueSum += blues[sampleIndex] * weight;
        if (offset > 0) {
          redInSum += entry[0];
          greenInSum += entry[1];
          blueInSum += entry[2];
        } else {
          redOutSum += entry[0];
          greenOutSum += entry[1];
          blueOutSum += entry[2];
        } 
        // offsetY stops advancing at heightMax, so lower samples repeat the last row; with height
        // 1 every sample reads row 0.
        if (offset < heightMax)
          offsetY += width; 
      } 
      int target = x;
      int stackPointer = 25;
      for (int y = 0; y < height; y++) {
        // Only the RGB bits are replaced; the top byte, the alpha, is kept from the original
        // pixel.
        pixels[target] = pixels[target] & ~0xFFFFFF | divTable[redSum] << 16 | divTable[greenSum] << 8 | divTable[blueSum];
        redSum -= redOutSum;
        greenSum -= greenOutSum;
        blueSum -= blueOutSum;
        int[] entry = stack[(stackPointer - 25 + 51) % 51];
        redOutSum -= entry[0];
        greenOutSum -= entry[1];
        blueOutSum -= entry[2];
        if (x == 0)
          vmin[y] = Math.min(y + 26, heightMax) * width; 
        int sampleIndex = vmin[y] + x;
        entry[0] = reds[sampleIndex];
        entry[1] = greens[sampleIndex];
        entry[2] = blues[sampleIndex];
        redInSum += entry[0];
        greenInSum += entry[1];
        blueInSum += entry[2];
        redSum += redInSum;
        greenSum += greenInSum;
        blueSum += blueInSum;
        stackPointer = (stackPointer + 1) % 51;
        int[] next = stack[stackPointer];
        redOutSum += next[0];
        greenOutSum += next[1];
        blueOutSum += next[2];
        redInSum -= next[0];
        greenInSum -= next[1];
        blueInSum -= next[2];
        // Moves target down one row in the same column.
        target += width;
      } 
    } 
    // The blurred pixels go into the mutable copy, which is returned.
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    return bitmap;
  }
}
