/*
 * Finds a rectangular code in a binary image and samples it into a grid of modules. detect starts
 * from the four points WhiteRectangleDetector reports and reorders them by how many black/white
 * changes lie along each side. It then replaces the fourth point with a refined estimate and
 * nudges all four corners slightly. Finally it counts transitions along two sides to size the grid
 * and hands the corners to GridSampler. Every step leans on countTransitions, a Bresenham walk
 * over the shared image, and on interpolatePoint, which gives points a small fraction of the way
 * along an edge.
 */
package scan.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;

import com.google.zxing.common.detector.WhiteRectangleDetector;
import com.google.zxing.common.DetectorResult;

/**
 * Encapsulates logic that can detect a code grid in an image, even if the code
 * is rotated or skewed.
 * 
 */
public final class GridDetector {
  private final BitMatrix image;
  /**
   * Building the WhiteRectangleDetector can already throw NotFoundException, which the constructor
   * passes on to its caller.
   */
  private final WhiteRectangleDetector borderDetector;

  public GridDetector(BitMatrix image) throws NotFoundException {
    this.image = image;
    borderDetector = new WhiteRectangleDetector(image);
  }
  

  /**
   * Attempts to locate a code in the given image. 
   * 
   * @return {@link DetectorResult} encapsulating results of detecting the code
   * @throws NotFoundException if no code can be found
   */
  public DetectorResult detect() throws NotFoundException {
    ResultPoint[] corner = borderDetector.detect();
    corner = orderCorners(corner);
    corner = alignCorners(corner);
    // The refined fourth corner overwrites the detector's own; a null result ends detection with
    // NotFoundException.
    corner[3] = findFourthCorner(corner);
    if (corner[3] == null) {
    	throw NotFoundException.getNotFoundInstance();
    }
    corner = expandCorners(corner);
    
    ResultPoint topLeft = corner[0];
    ResultPoint topRight = corner[1];
    ResultPoint bottomRight = corner[2];
    ResultPoint bottomLeft = corner[3];

    // Grid size is the number of colour changes along a side plus one, rounded up to an even
    // count: 12 changes give 13, which is bumped to 14. dimX is measured along the
    // topLeft–bottomLeft side and dimY along the bottomRight–bottomLeft side.
    int dimX = countTransitions(topLeft, bottomLeft) + 1;
    int dimY = countTransitions(bottomRight, bottomLeft) + 1;
    if ((dimX & 0x01) == 1) {
      dimX += 1;
    }
    if ((dimY & 0x01) == 1) {
      dimY += 1;
    }    
    // If the two dimensions are close to each other, sample a square grid.
    if (dimX * 4 < dimY * 7 && dimY * 4 < dimX * 7) {
    	// Close means each is under 7/4 of the other. For example, 14 and 18 pass (56 < 126, 72 <
    	// 98) and both become 18, while 10 and 18 fail because 72 is not below 70.
    	dimX = Math.max(dimX, dimY);
    	dimY = dimX;
    }

    // The corners returned alongside the bits are the expanded ones, not the raw detector output.
    BitMatrix bits = sampleGrid(image, topLeft, topRight,  bottomRight, bottomLeft, dimX, dimY);
    return new DetectorResult(bits, new ResultPoint[] { topLeft, topRight,  bottomRight, bottomLeft });
  }

  
  /**
   * Refines corners[3] from the other three by stepping from D by a fraction of the vectors B→C
   * and B→A, which gives two candidates. The fraction comes from how many transitions lie between
   * D and a point just inside A or just inside C. A candidate outside the image is dropped, and
   * null comes back only when both are outside.
   */
  private ResultPoint findFourthCorner(ResultPoint[] corners) {
  	/**
  	 * +A------+D			7 0 4
  	 *         | =>		5 3 3
  	 *         |			2 1 2
  	 *         |=>		1 3 0
  	 *       C +B
  	 */
  	ResultPoint A = corners[0];
  	ResultPoint B = corners[1];
  	ResultPoint C = corners[2];
  	ResultPoint D = corners[3];
  	
  	int trACB = countTransitions(A, D);
  	// RACB sits just off A toward B, at 1/((transitions B–D + 1)·4 + 1) of that edge; RCBA sits
  	// just off C toward B, with its fraction taken from transitions A–D.
  	ResultPoint RACB = interpolatePoint(A, B, (countTransitions(B, D)+1)*4);
  	ResultPoint RCBA = interpolatePoint(C, B, (trACB+1)*4);
  	
  	// Turning right 90 degree
  	int trRACB_D = countTransitions(RACB, D);
  	int trRCBA_D = countTransitions(RCBA, D);
  	// Each guess moves D by a (transitions+1)-th of an edge vector: with 9 transitions from RACB
  	// to D, guessA is D plus a tenth of B→C.
  	ResultPoint guessA = new ResultPoint(D.getX() + (C.getX() - B.getX())/(trRACB_D+1) , D.getY() + (C.getY() - B.getY())/(trRACB_D+1));
  	ResultPoint guessB = new ResultPoint(D.getX() + (A.getX() - B.getX())/(trRCBA_D+1), D.getY() + (A.getY() - B.getY())/(trRCBA_D+1));

  	if (!isInImage(guessA)) {
  		if (isInImage(guessB)) {
  			return guessB;
  		} else {
  			return null;
  		}
  	}
  	if (!isInImage(guessB)) {
  		return guessA;
  	}
  	/* At this time, both A and B are in the image.*/
  	int costA = countTransitions(RACB, guessA) + countTransitions(RCBA, guessA);
  	int costB = countTransitions(RACB, guessB) + countTransitions(RCBA, guessB);
  	
  	return (costA > costB) ? guessA : guessB;
  } 
  
  /**
   * Reads the detector's entries 0, 1, 3, 2 as consecutive corners A, B, C, D and counts
   * transitions along each side. It then rotates the order so the side with the fewest transitions
   * lies between ordered[1] and ordered[2]. On a tie, the side that comes earlier in the order
   * A–B, B–C, C–D, D–A is kept.
   */
  private ResultPoint[] orderCorners(ResultPoint[] corners) {
  	ResultPoint A = corners[0];
  	ResultPoint B = corners[1];
  	ResultPoint C = corners[3];
  	ResultPoint D = corners[2];
  	
  	int costA = countTransitions(A, B);  	
  	int costB = countTransitions(B, C);  	
  	int costC = countTransitions(C, D);  	
  	int costD = countTransitions(D, A);  	
  	
  	// This default order is the case where side A–B is cheapest.
  	ResultPoint[] ordered = {D, A, B, C};
  	int min = costA;
  	if (min > costB) {
  		// A ->B->C->D->
  		ordered[0] = A;
  		ordered[1] = B;
  		ordered[2] = C;
  		ordered[3] = D;
  		min = costB;
  	}
  	if (min > costC) {
  		ordered[0] = B;
  		ordered[1] = C;
  		ordered[2] = D;
  		ordered[3] = A;
  	} else {
  		// Holding the running minimum in costC lets the last test compare D–A against the cheapest
  		// of the first three sides.
  		costC = min;
  	}
  	if (costC > costD) {
  		ordered[0] = C;
  		ordered[1] = D;
  		ordered[2] = A;
  		ordered[3] = B;
  	}
  	
  	return ordered;
  }
  
  /**
   * Decides which end of the side corners[1]–corners[2] should start the order. It takes one point
   * just off B toward C and one just off C toward B, each 1/(steps+1) of the edge away, then
   * compares the transitions back to A and to D. Fewer from the B end keeps the order; otherwise
   * it rotates by one so that B comes first. The input array is rewritten in place and returned.
   */
  private ResultPoint[] alignCorners(ResultPoint[] corners) {
  	/**
  	 * +A------+B			7 5 4
  	 *         | =>		5 3 3
  	 *         |			2 1 2
  	 *         |=>		1 3 0
  	 *       D +C
  	 */
  	ResultPoint A = corners[0];
  	ResultPoint B = corners[1];
  	ResultPoint C = corners[2];
  	ResultPoint D = corners[3];
  	
  	int steps = (countTransitions(A, D)+1)*4;
  	
  	ResultPoint BC = interpolatePoint(B, C, steps);
  	ResultPoint CB = interpolatePoint(C, B, steps);
  	
  	if (countTransitions(BC, A) < countTransitions(CB, D)) {
	  	corners[0] = A;
	  	corners[1] = B;
	  	corners[2] = C;
	  	corners[3] = D;
  	} else {
	  	corners[0] = B;
	  	corners[1] = C;
	  	corners[2] = D;
	  	corners[3] = A;
  	}
  	
  	return corners;
  }
  
  
  /**
   * Whether the point lies inside the image bounds.
   */
  private boolean isInImage(ResultPoint p) {
  	return p.getX() >=0 && p.getX() < this.image.getWidth() && p.getY() > 0 && p.getY() < this.image.getHeight();
  }
  
	/**
	 * Moves a point one pixel farther from the centre (cx, cy) on each axis; a coordinate equal to
	 * the centre's moves by +1.
	 */
	private static ResultPoint pushAway(ResultPoint p, float cx, float cy) {
    float px = p.getX();
    float py = p.getY();
    px = px < cx ? px - 1 : px + 1;
    py = py < cy ? py - 1 : py + 1;
  	return new ResultPoint(px, py);
  }

  /**
   * Samples the image on a grid of the given size, mapping the grid corners
   * onto the four given corner points.
   * 
   * @param image
   *            the image to sample
   * @param xLines
   *            The number of columns of modules in the code.
   * @param yLines
   *            The number of rows of modules in the code.
   * @return the sampled bits
   * @throws NotFoundException if image can't be sampled
   */
  private static BitMatrix sampleGrid(BitMatrix image,
                                                   ResultPoint A0,
                                                   ResultPoint A3,
                                                   ResultPoint C3,
                                                   ResultPoint C0, int xLines, int yLines) throws NotFoundException {
  	
    GridSampler sampler = GridSampler.getInstance();

    // GridSampler maps cell centres (offset 0.5) onto the image points. A0 goes to the first cell
    // of the first row, C0 to the last cell of that row, C3 to the last cell of the last row and
    // A3 to the first cell of the last row. The result is xLines wide and yLines tall.
    return sampler.sampleGrid(image,
        xLines,
        yLines,
        0.5F, 0.5F,
        xLines - 0.5F, 0.5F,
        xLines - 0.5F, yLines - 0.5F,
        0.5F, yLines - 0.5F,
        A0.getX(), A0.getY(),
        C0.getX(), C0.getY(),
        C3.getX(), C3.getY(),
        A3.getX(), A3.getY());
  }
  
  /**
   * Returns the point 1/(partitionCount+1) of the way from start to end, the first of
   * partitionCount evenly spaced inner points: start (0,0), end (10,20) and partitionCount 4 give
   * (2,4).
   */
  private static ResultPoint interpolatePoint(ResultPoint start, ResultPoint end, int partitionCount) {
  	float dx = end.getX() - start.getX();
  	float dy = (end.getY() - start.getY())/(partitionCount + 1);
  	return new ResultPoint(start.getX() + dx/(partitionCount+1),
  			start.getY() + dy);
  }
  
  /**
   * Estimates module counts in two directions and pushes each corner one pixel outward from the
   * centroid of the four. It then moves each corner a short way toward each of its two neighbours,
   * and the returned order still runs A, B, C, D.
   */
  private ResultPoint[] expandCorners(ResultPoint[] corners) {
  	/**
  	 * +A------+B			7 0 4
  	 *         | =>		5 3 3
  	 *         |			2 1 2
  	 *         |=>		1 3 0
  	 *       D +C
  	 */
  	ResultPoint A = corners[0];
  	ResultPoint B = corners[1];
  	ResultPoint C = corners[2];
  	ResultPoint D = corners[3];

  	int xSmapleTime = countTransitions(A, D)+1;
  	ResultPoint BC = interpolatePoint(A, B, (countTransitions(C, D) + 1)*4);
  	ResultPoint CB = interpolatePoint(C, B, xSmapleTime * 4);
  	
  	/* Need increase the steps maybe*/
  	int steps = countTransitions(BC, D) + 1;
  	int stepc = countTransitions(CB, D) + 1;
  	// Both counts are made even, the same way detect rounds its grid size, so 13 becomes 14.
  	if ((steps & 0x01) == 1) {
  		steps += 1;
  	}
    if ((stepc & 0x01) == 1) {
    	stepc += 1;
    }
    
    float baseX=0.0f;
    float baseY=0.0f;
    
    baseX += A.getX();
    baseX += B.getX();
    baseX += C.getX();
    baseX += D.getX();
    baseX /= 4.0f;
    baseY += A.getY();
    baseY += B.getY();
    baseY += C.getY();
    baseY += D.getY();
    baseY /= 4.0f;
    
    A = pushAway(A, baseX, baseY);
  	B = pushAway(B, baseX, baseY);
  	C = pushAway(C, baseX, baseY);
  	D = pushAway(D, baseX, baseY);
  	BC = interpolatePoint(A, B, stepc*4);
  	
  	// Each new corner first moves 1/(stepc·4+1) of the way toward one neighbour, then
  	// 1/(steps·4+1) toward the other; with steps at 14, that second move is 1/57 of the distance.
  	return new ResultPoint[] {
  			interpolatePoint(BC, D, steps*4), 
  			interpolatePoint(interpolatePoint(B, A, stepc*4), C, steps*4),
  			interpolatePoint(interpolatePoint(C, D, stepc*4), B, steps * 4),
  			interpolatePoint(interpolatePoint(D, C, stepc*4), A, steps * 4)
  	};
  }

  /**
   * Counts the number of black/white transitions between two points, using something like Bresenham's algorithm.
   */
  private int countTransitions(ResultPoint from, ResultPoint to) {
  	
    // Endpoints are truncated to whole pixels before the walk.
    int x = (int) from.getX();
    int y = (int) from.getY();
    int toX = (int) to.getX();
    int toY = (int) to.getY();

    // Swapping axes for lines steeper than 45° lets the loop always step one pixel along x, with
    // error deciding when y advances.
    boolean steep = Math.abs(toY - y) > Math.abs(toX - x);
    if (steep) {
      int temp = x;
      x = y;
      y = temp;
      temp = toX;
      toX = toY;
      toY = temp;
    }
    
    int dx = Math.abs(toX - x);
    int dy = Math.abs(toY - y);
    int error = -dx / 2;
    int yStep = y < toY ? 1 : -1;
    int xStep = x < toX ? 1 : -1;

    int transitions = 0;
    // The start pixel sets the initial colour, so a line that starts on black and stays black
    // counts 0.
    boolean inBlack = image.get(steep ? y : x, steep ? x : y);
    // The end pixel itself is never read, so a change exactly at the target point is not counted.
    for (; x != toX; x += xStep) {
      boolean isBlack = image.get(steep ? y : x, steep ? x : y);
      if (isBlack != inBlack) {
        transitions++;
        inBlack = isBlack;
      }

      error += dy;
      if (error > 0) {
        // Stops early rather than stepping y past toY.
        if (y == toY) {
          break;
        }
        y += yStep;
        error -= dx;
      }
    }
    return transitions;
  }
}
