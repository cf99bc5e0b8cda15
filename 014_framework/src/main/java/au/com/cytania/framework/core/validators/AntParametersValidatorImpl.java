/*
 * Checks the four settings of an Ant request in a fixed order, stopping at the first failure with
 * a ValidationException whose text is built by formatString from a message id and the bad value.
 * The test plan path must exist, and the results directory is created when missing. The file
 * format and the results category must each match, ignoring case, one entry of a comma-separated
 * list read through formatString.
 */
package au.com.cytania.framework.core.validators;

import au.com.cytania.framework.core.beans.xml.AntRequestBean;
import au.com.cytania.framework.core.exceptions.ValidationException;

import java.io.File;

/**
 * Validations: 1 Is the plan file found?, 2 Is the results path created?, 3 is the format valid?,
 * 4 is the category valid?
 */
public class AntParametersValidatorImpl extends AbstractValidator implements FrameworkValidator {

    /**
     * Source of every value checked; it is set only in the constructor.
     */
    private AntRequestBean antRequestBean;

    public AntParametersValidatorImpl(AntRequestBean antRequestBean) {
        super();
        this.antRequestBean = antRequestBean;
    }

    /**
     * Order matters: checkPath can create the results directory, and that stays in place even if
     * the format or category check throws afterwards.
     */
    public void validate() throws ValidationException {
        checkTestPlan();
        checkPath();
        checkFileFormat();
        checkCategory();
    }

    private void checkTestPlan() throws ValidationException {
        String testPlan = antRequestBean.getTestPlan();
        File file = new File(testPlan);
        // Only existence is tested, so an existing directory at the plan path also passes.
        if (!file.exists()) {
            String messageId = "CMA0001W";
            String message = formatString(messageId, new Object[]{testPlan});
            throw new ValidationException(message);
        }
    }

    private void checkPath() throws ValidationException {
        String resultsPath = antRequestBean.getResultsPath();
        File file = new File(resultsPath);
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories and returns false when it could
            // not create the path, which becomes CMA0002W; an existing path is accepted without
            // checking that it is a directory.
            boolean made = file.mkdirs();
            if (!made) {
                String messageId = "CMA0002W";
                String message = formatString(messageId, new Object[]{resultsPath});
                throw new ValidationException(message);
            }
        }
    }

    private void checkFileFormat() throws ValidationException {
        String fileFormat = antRequestBean.getFileFormat();
        boolean found = false;
        String messageCode_VAX0002 = "CVA0002X";
        String string_VAX0002 = formatString(messageCode_VAX0002);
        // The allowed formats are the text for CVA0002X split on commas with no trimming, so a
        // space next to a comma stays part of that entry.
        String[] validFormatsArray = string_VAX0002.split(",");
        // The !found test ends the loop at the first match, so a later entry cannot reset found to
        // false.
        for (int i=0; i< validFormatsArray.length && !found; i++ ) {
            String validFormat = validFormatsArray[i];
            found = fileFormat.equalsIgnoreCase(validFormat);
        }
        if (!found) {
            String messageId = "CMA0003W";
            String message = formatString(messageId, new Object[]{fileFormat});
            throw new ValidationException(message);
        }
    }

    private void checkCategory() throws ValidationException {
        String category = antRequestBean.getResultsCategory();
        boolean found = false;
        String messageCode_VAX0001 = "CVA0001X";
        String string_VAX0001 = formatString(messageCode_VAX0001);
        // Same lookup as checkFileFormat, using the list from CVA0001X.
        String[] validCategoriesArray = string_VAX0001.split(",");
        for (int i=0; i< validCategoriesArray.length && !found; i++ ) {
            String validCategory = validCategoriesArray[i];
            found = category.equalsIgnoreCase(validCategory);
        }
        if (!found) {
            String messageId = "CMA0004W";
            String message = formatString(messageId, new Object[]{category});
            throw new ValidationException(message);
        }
    }

}
