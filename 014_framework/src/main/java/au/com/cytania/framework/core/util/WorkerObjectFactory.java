/*
 * Hands out the application's background tasks, validators and Swing workers by name: each public
 * getter asks the inherited serviceFactory for one fixed string key and casts the result to the
 * type its callers need. The class keeps no fields of its own, so every lookup comes from
 * serviceFactory, and so does the lifetime of whatever object it returns. Callers fetch an object
 * here, set it up, and run it through the contract of its declared type: FrameworkWorker,
 * FrameworkRunnable, FrameworkInterruptable, Callable, SwingWorker or a concrete worker class. No
 * getter calls another, so they may be used in any order, provided serviceFactory is ready and
 * each key is registered with an object that fits its cast.
 */
package au.com.cytania.framework.core.util;

import au.com.cytania.framework.core.threads.FrameworkInterruptable;
import au.com.cytania.framework.core.threads.FrameworkRunnable;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.data.DeleteUserRowDataWorker;
import au.com.cytania.framework.core.threads.run.LoadRequestSwingWorker;
import au.com.cytania.framework.core.threads.user.ChangePasswordWorker;
import au.com.cytania.framework.core.threads.user.CreateNewUserWorker;
import au.com.cytania.framework.core.threads.user.ListUserGroupsWorker;
import au.com.cytania.framework.core.validators.FrameworkValidator;

import java.util.concurrent.Callable;

import javax.swing.SwingWorker;

/**
 * Inherits serviceFactory from AbstractServiceFactory and adds nothing but lookups. To add a
 * worker, add a getter with a new key and register an object under exactly that key. A mistyped
 * key is not caught when this class compiles or loads, because keys are plain strings; it shows up
 * only when that getter runs.
 */
public class WorkerObjectFactory extends AbstractServiceFactory {

    public FrameworkWorker getAttachExecutionDataGroupsWorker() {
        // Most keys follow one rule: drop "get" from the method name and lower-case the first
        // letter, so getAttachExecutionDataGroupsWorker looks up
        // "attachExecutionDataGroupsWorker". The cast checks the object's runtime type. An object
        // that does not implement FrameworkWorker raises ClassCastException here, while a null
        // result passes through the cast unchanged.
        return (FrameworkWorker) serviceFactory.getService("attachExecutionDataGroupsWorker");
    }

    public FrameworkWorker getAuthenticationWorker() {
        // Authentication, user-and-password verification and environment authentication are three
        // separate keys, so each can be bound to a different object. This class imposes no order
        // between them, and any sequence is left to the caller.
        return (FrameworkWorker) serviceFactory.getService("authenticationWorker");
    }

    public FrameworkWorker getVerifyUserAndPasswordWorker() {
        // The key is "verifyUserAndPasswordWorker", spelled out in full. A registration under any
        // shorter or differently cased name would not be found by this getter.
        return (FrameworkWorker) serviceFactory.getService("verifyUserAndPasswordWorker");
    }

    public FrameworkWorker getAuthenticateEnvironmentWorker() {
        return (FrameworkWorker) serviceFactory.getService("authenticateEnvironmentWorker");
    }

    public FrameworkWorker getBuildFilteredTestCasesWorker() {
        // The five buildFiltered getters differ only in their key. All return FrameworkWorker, so
        // a caller can hold any of them in one variable, and type checking will not catch a mix-up
        // between them.
        return (FrameworkWorker) serviceFactory.getService("buildFilteredTestCasesWorker");
    }

    public FrameworkWorker getBuildFilteredActionsWorker() {
        return (FrameworkWorker) serviceFactory.getService("buildFilteredActionsWorker");
    }

    public FrameworkWorker getBuildFilteredDataGroupsWorker() {
        return (FrameworkWorker) serviceFactory.getService("buildFilteredDataGroupsWorker");
    }

    public FrameworkWorker getBuildFilteredDataNamesWorker() {
        return (FrameworkWorker) serviceFactory.getService("buildFilteredDataNamesWorker");
    }
    
    public FrameworkWorker getBuildFilteredActionDataWorker() {
        // "buildFilteredActionDataWorker" and "buildFilteredActionsWorker" above differ by a few
        // characters; keys are matched exactly, so each needs its own registration.
        return (FrameworkWorker) serviceFactory.getService("buildFilteredActionDataWorker");
    }
    
    public FrameworkWorker getExportSuiteTasksWorker() {
        // Export of suite tasks is typed as FrameworkWorker. The other export getters further
        // down, such as exportScenariosWorker, are FrameworkRunnable, so objects cannot be moved
        // between those keys unless they implement both types.
        return (FrameworkWorker) serviceFactory.getService("exportSuiteTasksWorker");
    }

    public LoadRequestSwingWorker getLoadRftRequestSwingWorker() {
        // Both load-request getters cast to the concrete LoadRequestSwingWorker class rather than
        // an interface. The object under "loadRftRequestSwingWorker" must therefore be that class
        // or a subclass; an object that only shares an interface with it fails the cast. The
        // caller picks the Rft or Java variant by which getter it calls.
        return (LoadRequestSwingWorker) serviceFactory.getService("loadRftRequestSwingWorker");
     }

     public LoadRequestSwingWorker getLoadJavaRequestSwingWorker() {
         // Same declared type as the Rft variant, and only the key differs. Swapping which object
         // is registered under each key changes behaviour with no change to this class.
         return (LoadRequestSwingWorker) serviceFactory.getService("loadJavaRequestSwingWorker");
     }
    
    public FrameworkWorker getRunRequestWorker() {
        return (FrameworkWorker) serviceFactory.getService("runRequestWorker");
    }
    
    public FrameworkWorker getCompileScriptWorker() {
        // Compile and filtered compile are two keys returning the same FrameworkWorker type, so
        // the choice between them is made entirely by which getter the caller uses.
        return (FrameworkWorker) serviceFactory.getService("compileScriptWorker");
     }

     public FrameworkWorker getFilteredCompileScriptWorker() {
         return (FrameworkWorker) serviceFactory.getService("filteredCompileScriptWorker");
     }

     public FrameworkRunnable getConvertScriptsWorker() {
         // Returns FrameworkRunnable, not FrameworkWorker, so the caller must drive the object
         // through the methods FrameworkRunnable declares. An object under "convertScriptsWorker"
         // that implements only FrameworkWorker would fail this cast.
         return (FrameworkRunnable) serviceFactory.getService("convertScriptsWorker");
     }

     public FrameworkRunnable getConvertProjectWorker() {
         // Converting a project uses its own key, separate from converting scripts, even though
         // both getters have the same return type.
         return (FrameworkRunnable) serviceFactory.getService("convertProjectWorker");
     }

     public FrameworkWorker getDataConverterWorker() {
         return (FrameworkWorker) serviceFactory.getService("dataConverterWorker");
     }

     public FrameworkWorker getActionDependenciesWorker() {
         return (FrameworkWorker) serviceFactory.getService("actionDependenciesWorker");
     }

     public FrameworkWorker getActionDataGroupsWorker() {
         // "actionDataGroupsWorker" here and "listActionDataGroupsWorker" further down are
         // different keys. Calling the wrong getter silently returns the other registered object,
         // because both are FrameworkWorker.
         return (FrameworkWorker) serviceFactory.getService("actionDataGroupsWorker");
     }

     public FrameworkWorker getAllDataGroupsWorker() {
         // "allDataGroupsWorker", "inUseDataGroupsWorker" and "availableDataGroupsWorker" are
         // independent lookups. Whether they share an object or state depends on what is
         // registered, not on this class.
         return (FrameworkWorker) serviceFactory.getService("allDataGroupsWorker");
     }

     public FrameworkWorker getInUseDataGroupsWorker() {
         return (FrameworkWorker) serviceFactory.getService("inUseDataGroupsWorker");
     }

     public FrameworkWorker getAvailableDataGroupsWorker() {
         return (FrameworkWorker) serviceFactory.getService("availableDataGroupsWorker");
     }

     public Callable<Object> getDataTransferWorker() {
         // The cast to Callable<Object> checks only that the object implements Callable. The type
         // argument is erased at run time, so a Callable producing another type is accepted here.
         // Its call() returns Object and may throw any checked Exception, which the caller must
         // handle or pass on, for example when it reads the Future after submitting the task to an
         // ExecutorService.
         return (Callable<Object>) serviceFactory.getService("dataTransferWorker");
     }

     public SwingWorker<Object, Object> getDataTransferSwingWorker() {
         // The cast checks only the raw SwingWorker class; both Object type arguments are erased.
         // A SwingWorker runs doInBackground at most once. If the lookup returns the same instance
         // on a second call, executing it again does not repeat the work, so a second run needs
         // the lookup to yield a new object.
         return (SwingWorker<Object, Object>) serviceFactory.getService("dataTransferSwingWorker");
     }

     public SwingWorker<Object, Object> getShowDataSwingWorker() {
         // The same one-run rule applies: a SwingWorker that has already been executed does not
         // run its background work again.
         return (SwingWorker<Object, Object>) serviceFactory.getService("showDataSwingWorker");
     }
     
     public FrameworkRunnable getImportScenariosWorker() {
         // Importing scenarios is a FrameworkRunnable, while listing scenarios just below is a
         // FrameworkWorker. The two keys must be registered with objects of those different types.
         return (FrameworkRunnable) serviceFactory.getService("importScenariosWorker");
     }

     public FrameworkWorker getListScenariosWorker() {
         return (FrameworkWorker) serviceFactory.getService("listScenariosWorker");
     }
     
     public FrameworkWorker getRegisterScriptWorker() {
         // Registering a script and listing scripts are separate lookups. Nothing here links the
         // result of one to the other, so a caller needing both must make both calls.
         return (FrameworkWorker) serviceFactory.getService("registerScriptWorker");
     }
     
     public FrameworkWorker getListScriptsWorker() {
         return (FrameworkWorker) serviceFactory.getService("listScriptsWorker");
     }

     public FrameworkWorker getListEnvironmentsWorker() {
         return (FrameworkWorker) serviceFactory.getService("listEnvironmentsWorker");
     }
     
     public FrameworkWorker getScriptDataGroupsWorker() {
         // "scriptDataGroupsWorker" here and "listScriptDataGroupsWorker" further down are
         // distinct keys with the same return type.
         return (FrameworkWorker) serviceFactory.getService("scriptDataGroupsWorker");
     }
     
     public FrameworkWorker getRetrieveEmailCredentialsWorker() {
         // The email credential getters cover retrieve, save and delete, and sending has its own
         // key too. Each can be rebound without touching the others.
         return (FrameworkWorker) serviceFactory.getService("retrieveEmailCredentialsWorker");
     }
     
     
     public FrameworkWorker getSaveEmailCredentialsWorker() {
         return (FrameworkWorker) serviceFactory.getService("saveEmailCredentialsWorker");
     }
     
     public FrameworkWorker getSendEmailWorker() {
         return (FrameworkWorker) serviceFactory.getService("sendEmailWorker");
     }
     
     public FrameworkWorker getDeleteEmailCredentialsWorker() {
         return (FrameworkWorker) serviceFactory.getService("deleteEmailCredentialsWorker");
     }
     
     public FrameworkRunnable getImportTestCasesWorker() {
         // Importing test cases, and exporting scenarios and test cases just below, all return
         // FrameworkRunnable, so each of these keys must map to an object implementing that type.
         return (FrameworkRunnable) serviceFactory.getService("importTestCasesWorker");
     }

     public FrameworkRunnable getExportScenariosWorker() {
         return (FrameworkRunnable) serviceFactory.getService("exportScenariosWorker");
     }

     public FrameworkRunnable getExportTestCasesWorker() {
         return (FrameworkRunnable) serviceFactory.getService("exportTestCasesWorker");
     }

     public FrameworkWorker getListUserAuthoritiesWorker() {
         return (FrameworkWorker) serviceFactory.getService("listUserAuthoritiesWorker");
     }

     public FrameworkWorker getListUserDataGroupsWorker() {
         return (FrameworkWorker) serviceFactory.getService("listUserDataGroupsWorker");
     }

     public FrameworkRunnable getExportLocalDataToServerWorker() {
         // This getter and the five after it all return FrameworkRunnable: local-to-server export,
         // the two spreadsheet exports, the two local imports and the spreadsheet data import.
         return (FrameworkRunnable) serviceFactory.getService("exportLocalDataToServerWorker");
     }

     public FrameworkRunnable getExportLocalDataToSpreadSheetWorker() {
         return (FrameworkRunnable) serviceFactory.getService("exportLocalDataToSpreadSheetWorker");
     }

     public FrameworkRunnable getExportServerDataToSpreadSheetWorker() {
         return (FrameworkRunnable) serviceFactory.getService("exportServerDataToSpreadSheetWorker");
     }

     public FrameworkRunnable getImportLocalDataFromServerWorker() {
         return (FrameworkRunnable) serviceFactory.getService("importLocalDataFromServerWorker");
     }

     public FrameworkRunnable getImportLocalDataFromSpreadSheetWorker() {
         return (FrameworkRunnable) serviceFactory.getService("importLocalDataFromSpreadSheetWorker");
     }
     
     public FrameworkRunnable getImportSpreadSheetDataWorker() {
         return (FrameworkRunnable) serviceFactory.getService("importSpreadSheetDataWorker");
     }
     
     public FrameworkWorker getLoadUserEnvironmentWorker() {
         // Loading the user environment and updating path settings are separate FrameworkWorker
         // keys; neither getter reads or changes anything in this class.
         return (FrameworkWorker) serviceFactory.getService("loadUserEnvironmentWorker");
     }
     
     public FrameworkWorker getUpdatePathSettingsWorker() {
         return (FrameworkWorker) serviceFactory.getService("updatePathSettingsWorker");
     }
     
     public FrameworkWorker getListUsersWorker() {
         // "listUsersWorker" and "listAllUsersWorker" further down are separate case-sensitive
         // keys. Using the wrong getter returns the other registered object without any error.
         return (FrameworkWorker) serviceFactory.getService("listUsersWorker");
     }
     
     public FrameworkWorker getParseSpreadSheetWorker() {
         // Parsing a spreadsheet is a FrameworkWorker, while importSpreadSheetDataWorker above is
         // a FrameworkRunnable. One object can serve both keys only if it implements both types.
         return (FrameworkWorker) serviceFactory.getService("parseSpreadSheetWorker");
     }
     
     public FrameworkWorker getListTestCasesWorker() {
         return (FrameworkWorker) serviceFactory.getService("listTestCasesWorker");
     }

     public FrameworkWorker getListDataNamesWorker() {
         return (FrameworkWorker) serviceFactory.getService("listDataNamesWorker");
     }

     public FrameworkWorker getListServerDataGroupsWorker() {
         // Server and local data group listing use two keys. The caller chooses the source by
         // which getter it calls, not by passing an argument.
         return (FrameworkWorker) serviceFactory.getService("listServerDataGroupsWorker");
     }

     public FrameworkWorker getListLocalDataGroupsWorker() {
         return (FrameworkWorker) serviceFactory.getService("listLocalDataGroupsWorker");
     }

     public FrameworkWorker getListScriptActionNamesWorker() {
         return (FrameworkWorker) serviceFactory.getService("listScriptActionNamesWorker");
     }

     public FrameworkWorker getListScriptDataGroupsWorker() {
         return (FrameworkWorker) serviceFactory.getService("listScriptDataGroupsWorker");
     }

     public FrameworkWorker getListUserActionDataGroupsWorker() {
         return (FrameworkWorker) serviceFactory.getService("listUserActionDataGroupsWorker");
     }

     public FrameworkWorker getAboutLicencesWorker() {
         // The key must match the registered name character for character, "aboutLicencesWorker"
         // as written.
         return (FrameworkWorker) serviceFactory.getService("aboutLicencesWorker");
     }

     public ChangePasswordWorker getChangePasswordWorker() {
         // Returns the concrete ChangePasswordWorker class, so callers can use members specific to
         // that class without a cast of their own. The registered object must be that class or a
         // subclass.
         return (ChangePasswordWorker) serviceFactory.getService("changePasswordWorker");
     }

     public ListUserGroupsWorker getListUserGroupsWorker() {
         return (ListUserGroupsWorker) serviceFactory.getService("listUserGroupsWorker");
     }

     public CreateNewUserWorker getCreateNewUserWorker() {
         // The object under "createNewUserWorker" must be a CreateNewUserWorker or a subclass for
         // this cast to pass.
         return (CreateNewUserWorker) serviceFactory.getService("createNewUserWorker");
     }

     public FrameworkWorker getResetPasswordWorker() {
         // Resetting a password returns plain FrameworkWorker, unlike changing one, so callers
         // here see only the FrameworkWorker contract.
         return (FrameworkWorker) serviceFactory.getService("resetPasswordWorker");
     }

     public SwingWorker<Object, Object> getResultsSwingWorker() {
         // Another SwingWorker lookup: the cast checks only the raw class, and an instance that
         // has already been executed does not run its background work again.
         return (SwingWorker<Object, Object>) serviceFactory.getService("resultsSwingWorker");
     }

     public FrameworkWorker getDeleteFrameworkUserWorker() {
         // Delete, disable and enable of a framework user are three keys, and this class keeps no
         // state between them.
         return (FrameworkWorker) serviceFactory.getService("deleteFrameworkUserWorker");
     }
     
     public FrameworkWorker getDisableFrameworkUserWorker() {
         return (FrameworkWorker) serviceFactory.getService("disableFrameworkUserWorker");
     }
     
     public FrameworkWorker getEnableFrameworkUserWorker() {
         return (FrameworkWorker) serviceFactory.getService("enableFrameworkUserWorker");
     }
     
     public FrameworkWorker getCreateNewEnvironmentWorker() {
         return (FrameworkWorker) serviceFactory.getService("createNewEnvironmentWorker");
     }
         
     public FrameworkWorker getUpdateEnvironmentWorker() {
         return (FrameworkWorker) serviceFactory.getService("updateEnvironmentWorker");
     }
     
     public FrameworkWorker getListEnvironmentUsersWorker() {
         return (FrameworkWorker) serviceFactory.getService("listEnvironmentUsersWorker");
     }
     
     public FrameworkWorker getListAllUsersWorker() {
         // Pairs with "listUsersWorker" above: the two keys are independent, even though both
         // getters return FrameworkWorker.
         return (FrameworkWorker) serviceFactory.getService("listAllUsersWorker");
     }
     
     public FrameworkWorker getListUserEnvironmentsWorker() {
         return (FrameworkWorker) serviceFactory.getService("listUserEnvironmentsWorker");
     }
     
     public FrameworkWorker getRetrieveUserExecutionSuitesWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveUserExecutionSuitesWorker");
     }
     
     public FrameworkWorker getAddUserToEnvironmentWorker() {
         return (FrameworkWorker) serviceFactory.getService("addUserToEnvironmentWorker");
     }
     
     public FrameworkWorker getRemoveFrameworkUserWorker() {
         // "removeFrameworkUserWorker" is a different key from "deleteFrameworkUserWorker" above;
         // each resolves to whatever is registered under its own name.
         return (FrameworkWorker) serviceFactory.getService("removeFrameworkUserWorker");
     }
     
     public FrameworkValidator getScriptColumnsValidator() {
         // Validators come from the same lookup as the workers. The result is cast to
         // FrameworkValidator, so the registered object must implement that type.
         // "scriptColumnsValidator" and "allColumnsValidator" below are distinct keys, and the
         // caller chooses between them.
         return (FrameworkValidator) serviceFactory.getService("scriptColumnsValidator");
     }
     
     public FrameworkValidator getAllColumnsValidator() {
         return (FrameworkValidator) serviceFactory.getService("allColumnsValidator");
     }
     
     public FrameworkWorker getListPlannedScenariosWorker() {
         return (FrameworkWorker) serviceFactory.getService("listPlannedScenariosWorker");
     }
     
     public FrameworkWorker getCreateNewScenarioWorker() {
         return (FrameworkWorker) serviceFactory.getService("createNewScenarioWorker");
     }
     
     public FrameworkWorker getCreatePlannedScenariosWorker() {
         return (FrameworkWorker) serviceFactory.getService("createPlannedScenariosWorker");
     }
     
     public FrameworkWorker getCreateNewTestCaseWorker() {
         return (FrameworkWorker) serviceFactory.getService("createNewTestCaseWorker");
     }
     
     public FrameworkWorker getAddPlannedTestCasesWorker() {
         // Add and insert variants exist for planned test cases, and further down for planned
         // actions, execution data groups and execution scenarios. Each variant is its own key, so
         // switching between add and insert means calling the other getter.
         return (FrameworkWorker) serviceFactory.getService("addPlannedTestCasesWorker");
     }
     
     public FrameworkWorker getInsertPlannedTestCasesWorker() {
         return (FrameworkWorker) serviceFactory.getService("insertPlannedTestCasesWorker");
     }
     
     public FrameworkWorker getListActionNamesWorker() {
         return (FrameworkWorker) serviceFactory.getService("listActionNamesWorker");
     }
     
     public FrameworkWorker getListDataGroupActionsWorker() {
         return (FrameworkWorker) serviceFactory.getService("listDataGroupActionsWorker");
     }
     
     public FrameworkWorker getInsertPlannedActionsWorker() {
         return (FrameworkWorker) serviceFactory.getService("insertPlannedActionsWorker");
     }
     
     public FrameworkWorker getAddPlannedActionsWorker() {
         return (FrameworkWorker) serviceFactory.getService("addPlannedActionsWorker");
     }
     
     public FrameworkWorker getDeletePlannedScenarioWorker() {
         // Deleting a planned scenario, test case or action uses one key per level, and this class
         // never chains them.
         return (FrameworkWorker) serviceFactory.getService("deletePlannedScenarioWorker");
     }
     
     public FrameworkWorker getDeletePlannedTestCaseWorker() {
         return (FrameworkWorker) serviceFactory.getService("deletePlannedTestCaseWorker");
     }
     
     public FrameworkWorker getSaveExecutionTestSuiteWorker() {
         // Saving an execution test suite is a single lookup; any link to the retrieve getters
         // that follow exists only in the caller.
         return (FrameworkWorker) serviceFactory.getService("saveExecutionTestSuiteWorker");
     }
     
     public FrameworkWorker getDeletePlannedActionWorker() {
         return (FrameworkWorker) serviceFactory.getService("deletePlannedActionWorker");
     }
     
     public FrameworkWorker getRetrieveUserTestSuitesWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveUserTestSuitesWorker");
     }
     
     public FrameworkWorker getAddExecutionScenariosWorker() {
         return (FrameworkWorker) serviceFactory.getService("addExecutionScenariosWorker");
     }
     
     public FrameworkWorker getRetrieveExecutionScenariosWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveExecutionScenariosWorker");
     }
     
     public FrameworkWorker getRetrieveExecutionTestCasesWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveExecutionTestCasesWorker");
     }
     
     public FrameworkWorker getRetrieveExecutionActionsWorker() {
         // Execution suites, scenarios, test cases, actions and data groups are each retrieved
         // under their own key and share the FrameworkWorker return type.
         return (FrameworkWorker) serviceFactory.getService("retrieveExecutionActionsWorker");
     }
     
     public FrameworkWorker getRetrieveExecutionDataGroupsWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveExecutionDataGroupsWorker");
     }
     
     public FrameworkWorker getRetrieveFilteredExecutionSuitesWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveFilteredExecutionSuitesWorker");
     }
     
     public FrameworkWorker getListPlannedTestCasesWorker() {
         return (FrameworkWorker) serviceFactory.getService("listPlannedTestCasesWorker");
     }
     
     public FrameworkWorker getListPlannedActionsWorker() {
         return (FrameworkWorker) serviceFactory.getService("listPlannedActionsWorker");
     }
     
     public FrameworkWorker getAddExecutionDataGroupsWorker() {
         return (FrameworkWorker) serviceFactory.getService("addExecutionDataGroupsWorker");
     }
     
     public FrameworkWorker getInsertExecutionDataGroupsWorker() {
         return (FrameworkWorker) serviceFactory.getService("insertExecutionDataGroupsWorker");
     }
     
     public FrameworkWorker getCheckDataGroupFiltersWorker() {
         // Checking data group filters has its own key, separate from "checkAttachedFiltersWorker"
         // further down.
         return (FrameworkWorker) serviceFactory.getService("checkDataGroupFiltersWorker");
     }
     
     public FrameworkWorker getInsertExecutionScenariosWorker() {
         return (FrameworkWorker) serviceFactory.getService("insertExecutionScenariosWorker");
     }
     
     public FrameworkWorker getImportTestSuiteWorker() {
         // "importTestSuiteWorker" and "importTestSuiteSwingWorker" below are different keys with
         // different types. The first is a FrameworkWorker; the second is a SwingWorker whose
         // background work runs at most once per instance.
         return (FrameworkWorker) serviceFactory.getService("importTestSuiteWorker");
     }
     
     public SwingWorker<Object, Object> getImportTestSuiteSwingWorker() {
         return (SwingWorker<Object, Object>) serviceFactory.getService("importTestSuiteSwingWorker");
     }
     
     public FrameworkWorker getToggleTestSuiteSettingWorker() {
         // Toggling a suite setting and retrieving suite or scenario properties are separate keys,
         // so reading a value back after toggling takes a second lookup.
         return (FrameworkWorker) serviceFactory.getService("toggleTestSuiteSettingWorker");
     }
     
     public FrameworkWorker getRetrieveTestSuitePropertiesWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveTestSuitePropertiesWorker");
     }
     
     public FrameworkWorker getRetrieveScenarioPropertiesWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveScenarioPropertiesWorker");
     }
     
     public FrameworkWorker getUpdateScenarioVariablesWorker() {
         return (FrameworkWorker) serviceFactory.getService("updateScenarioVariablesWorker");
     }
     
     public FrameworkWorker getDeleteExecutionTestSuiteWorker() {
         return (FrameworkWorker) serviceFactory.getService("deleteExecutionTestSuiteWorker");
     }
     
     public FrameworkWorker getDeleteExecutionScenarioWorker() {
         return (FrameworkWorker) serviceFactory.getService("deleteExecutionScenarioWorker");
     }
     
     public FrameworkWorker getUpdateExecutionScenarioWorker() {
         return (FrameworkWorker) serviceFactory.getService("updateExecutionScenarioWorker");
     }
     
     public FrameworkWorker getDeleteExecutionDataGroupWorker() {
         return (FrameworkWorker) serviceFactory.getService("deleteExecutionDataGroupWorker");
     }
     
     public FrameworkWorker getListActionDataGroupsWorker() {
         return (FrameworkWorker) serviceFactory.getService("listActionDataGroupsWorker");
     }
     
     public FrameworkWorker getRetrieveTestRunNamesWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveTestRunNamesWorker");
     }
     
     public FrameworkWorker getRetrieveCompleteFilterSuitesWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveCompleteFilterSuitesWorker");
     }
     
     public FrameworkInterruptable getRunTestSuiteWorker() {
         // The only getter typed as FrameworkInterruptable. Callers get the members that type
         // declares, which a FrameworkWorker reference would not expose, and the object under
         // "runTestSuiteWorker" must implement it.
         return (FrameworkInterruptable) serviceFactory.getService("runTestSuiteWorker");
     }
     
     public FrameworkWorker getRftTestToolWorker() {
         // Breaks the key rule: the key is "rftTestTool", without the "Worker" suffix the method
         // name carries. A registration named "rftTestToolWorker" would not be found by this
         // getter.
         return (FrameworkWorker) serviceFactory.getService("rftTestTool");
     }
     
     public FrameworkWorker getJavaTestToolWorker() {
         // Same exception as the Rft variant: the key is "javaTestTool", not "javaTestToolWorker".
         return (FrameworkWorker) serviceFactory.getService("javaTestTool");
     }
     
     public FrameworkWorker getRetrieveExecutionResultsWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveExecutionResultsWorker");
     }
     
     /**
      * The jobs worker is built with the function code the batch facade holds.
      */
     public FrameworkWorker getJobsWorker() {
         // Looked up like every other worker. The cast only checks that the object is a
         // FrameworkWorker, so whatever was built into it before registration is neither visible
         // nor verified here.
         return (FrameworkWorker) serviceFactory.getService("jobsWorker");
     }
     
     public FrameworkWorker getLoadBatchScheduleWorker() {
         // Loading a batch schedule is a separate lookup from the batch run getters below. This
         // class does not pass the loaded result to them.
         return (FrameworkWorker) serviceFactory.getService("loadBatchScheduleWorker");
     }
     
     /**
      * The batch run workers start the test tool named by the user environment for a loaded
      * schedule.
      */
     public FrameworkWorker getRftBatchRunWorker() {
         // The Rft and Java batch run workers are two keys of the same type, so the caller, not
         // this class, decides which one is fetched.
         return (FrameworkWorker) serviceFactory.getService("rftBatchRunWorker");
     }
     
     public FrameworkWorker getJavaBatchRunWorker() {
         return (FrameworkWorker) serviceFactory.getService("javaBatchRunWorker");
     }
     
     public FrameworkWorker getRetrieveExecutionSuiteNamesWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveExecutionSuiteNamesWorker");
     }
     
     public FrameworkRunnable getTabulateTestSuiteResultsWorker() {
         // Returns FrameworkRunnable, while the other tabulate getters further down return
         // FrameworkWorker.
         return (FrameworkRunnable) serviceFactory.getService("tabulateTestSuiteResultsWorker");
     }
     
     public FrameworkWorker getRetrieveSuiteRunNamesWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveSuiteRunNamesWorker");
     }
     
     public FrameworkWorker getRetrieveSuiteRowResultsWorker() {
         // The suite row, scenario, test case, action and data group result getters form one
         // retrieve set, each under its own key.
         return (FrameworkWorker) serviceFactory.getService("retrieveSuiteRowResultsWorker");
     }
          
     public FrameworkWorker getRetrieveScenarioResultsWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveScenarioResultsWorker");
     }
     
     public FrameworkWorker getRetrieveTestCaseResultsWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveTestCaseResultsWorker");
     }
     
     public FrameworkWorker getRetrieveActionResultsWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveActionResultsWorker");
     }
     
     public FrameworkWorker getRetrieveDataGroupResultsWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveDataGroupResultsWorker");
     }
     
     public FrameworkWorker getTabulateExecutionSuiteNamesWorker() {
         // The tabulate getters from here through tabulateDataGroupResultsWorker return
         // FrameworkWorker. Moving an object to or from the tabulateTestSuiteResultsWorker key
         // requires it to implement FrameworkRunnable as well.
         return (FrameworkWorker) serviceFactory.getService("tabulateExecutionSuiteNamesWorker");
     }
     
     public FrameworkWorker getTabulateTestRunNamesWorker() {
         return (FrameworkWorker) serviceFactory.getService("tabulateTestRunNamesWorker");
     }
     
     public FrameworkWorker getTabulateTestRunRowsWorker() {
         return (FrameworkWorker) serviceFactory.getService("tabulateTestRunRowsWorker");
     }
     
     public FrameworkWorker getTabulateSuiteRowResultsWorker() {
         return (FrameworkWorker) serviceFactory.getService("tabulateSuiteRowResultsWorker");
     }
     
     public FrameworkWorker getTabulateScenarioResultsWorker() {
         return (FrameworkWorker) serviceFactory.getService("tabulateScenarioResultsWorker");
     }
     
     public FrameworkWorker getTabulateTestCaseResultsWorker() {
         return (FrameworkWorker) serviceFactory.getService("tabulateTestCaseResultsWorker");
     }
     
     public FrameworkWorker getTabulateActionResultsWorker() {
         return (FrameworkWorker) serviceFactory.getService("tabulateActionResultsWorker");
     }
     
     public FrameworkWorker getTabulateDataGroupResultsWorker() {
         return (FrameworkWorker) serviceFactory.getService("tabulateDataGroupResultsWorker");
     }
     
     public FrameworkWorker getSaveFilterSuiteWorker() {
         // Saving a filter suite and retrieving filter suites are independent keys; this class
         // shares no cached result between them.
         return (FrameworkWorker) serviceFactory.getService("saveFilterSuiteWorker");
     }
     
     public FrameworkWorker getRetrieveFilterSuitesWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveFilterSuitesWorker");
     }
     
     public FrameworkWorker getCreateFilterScenariosWorker() {
         return (FrameworkWorker) serviceFactory.getService("createFilterScenariosWorker");
     }
     
     public FrameworkWorker getRetrieveFilterScenariosWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveFilterScenariosWorker");
     }
     
     public FrameworkWorker getRetrieveFilterTestCasesWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveFilterTestCasesWorker");
     }
     
     public FrameworkWorker getRetrieveFilterActionsWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveFilterActionsWorker");
     }
     
     public FrameworkWorker getRetrieveFilterDataGroupsWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveFilterDataGroupsWorker");
     }
     
     public FrameworkWorker getRetrieveFilterDataNamesWorker() {
         // "retrieveFilterDataNamesWorker" and "retrieveFilterDataValuesWorker" below differ only
         // in their last word and must each be registered separately.
         return (FrameworkWorker) serviceFactory.getService("retrieveFilterDataNamesWorker");
     }
     
     public FrameworkWorker getRetrieveFilterDataValuesWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveFilterDataValuesWorker");
     }
     
     public FrameworkWorker getCreateActionFiltersWorker() {
         return (FrameworkWorker) serviceFactory.getService("createActionFiltersWorker");
     }
     
     public FrameworkWorker getCreateDataTemplateWorker() {
         return (FrameworkWorker) serviceFactory.getService("createDataTemplateWorker");
     }
     
     public FrameworkWorker getRetrieveFilterKeywordsWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveFilterKeywordsWorker");
     }
     
     public FrameworkWorker getRetrieveFilterValuesWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveFilterValuesWorker");
     }
     
     public FrameworkWorker getDeleteAllFilterSuitesWorker() {
         // Deleting all filter suites and the per-level delete-filter getters that follow are
         // independent keys. Nothing here runs them together, so clearing several levels takes one
         // lookup per level.
         return (FrameworkWorker) serviceFactory.getService("deleteAllFilterSuitesWorker");
     }
     
     public FrameworkWorker getDeleteSuiteFiltersWorker() {
         return (FrameworkWorker) serviceFactory.getService("deleteSuiteFiltersWorker");
     }
     
     public FrameworkWorker getDeleteScenarioFiltersWorker() {
         return (FrameworkWorker) serviceFactory.getService("deleteScenarioFiltersWorker");
     }
     
     public FrameworkWorker getDeleteTestCaseFiltersWorker() {
         return (FrameworkWorker) serviceFactory.getService("deleteTestCaseFiltersWorker");
     }
     
     public FrameworkWorker getDeleteActionFiltersWorker() {
         return (FrameworkWorker) serviceFactory.getService("deleteActionFiltersWorker");
     }
     
     public FrameworkWorker getDeleteDataGroupFiltersWorker() {
         return (FrameworkWorker) serviceFactory.getService("deleteDataGroupFiltersWorker");
     }
     
     public FrameworkWorker getDeleteKeywordFiltersWorker() {
         return (FrameworkWorker) serviceFactory.getService("deleteKeywordFiltersWorker");
     }
     
     public FrameworkWorker getDeleteValueFiltersWorker() {
         return (FrameworkWorker) serviceFactory.getService("deleteValueFiltersWorker");
     }
     
     public FrameworkWorker getRetrieveFilteredUserActionDataWorker() {
         // Filtered and limited retrieval of user action data are two keys with the same return
         // type; the caller picks one by which getter it calls.
         return (FrameworkWorker) serviceFactory.getService("retrieveFilteredUserActionDataWorker");
     }
     
     public FrameworkWorker getRegenerateExecutionScenarioWorker() {
         return (FrameworkWorker) serviceFactory.getService("regenerateExecutionScenarioWorker");
     }
     
     public FrameworkWorker getRetrieveLimitedUserActionDataWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveLimitedUserActionDataWorker");
     }
     
     public FrameworkRunnable getSaveUserActionDataWorker() {
         // Saving user action data is a FrameworkRunnable, although retrieving the same data above
         // uses FrameworkWorker objects.
         return (FrameworkRunnable) serviceFactory.getService("saveUserActionDataWorker");
     }
     
     public FrameworkWorker getScheduleTasksWorker() {
         return (FrameworkWorker) serviceFactory.getService("scheduleTasksWorker");
     }
     
     public FrameworkWorker getCheckAttachedFiltersWorker() {
         return (FrameworkWorker) serviceFactory.getService("checkAttachedFiltersWorker");
     }
     
     public FrameworkWorker getRegenerateScenarioFiltersWorker() {
         // Regenerating scenario filters has its own key, distinct from
         // "regenerateExecutionScenarioWorker" above.
         return (FrameworkWorker) serviceFactory.getService("regenerateScenarioFiltersWorker");
     }
     
     public FrameworkWorker getRetrieveDataGroupRowResultsWorker() {
         return (FrameworkWorker) serviceFactory.getService("retrieveDataGroupRowResultsWorker");
     }
     
     public SwingWorker<Object, Object> getExportResultsSwingWorker() {
         // SwingWorker lookup: the cast checks the raw class only, and an instance runs its
         // background work at most once.
         return (SwingWorker<Object, Object>) serviceFactory.getService("exportResultsSwingWorker");
     }
     
     public FrameworkRunnable getViewLogWorker() {
         // Viewing the log, preparing results and updating results all return FrameworkRunnable,
         // so their keys must map to objects of that type.
         return (FrameworkRunnable) serviceFactory.getService("viewLogWorker");
     }
     
     public FrameworkRunnable getPrepareResultsWorker() {
         return (FrameworkRunnable) serviceFactory.getService("prepareResultsWorker");
     }
     
     public FrameworkRunnable getUpdateResultsWorker() {
         return (FrameworkRunnable) serviceFactory.getService("updateResultsWorker");
     }
     
     public FrameworkWorker getVerifyActionDataGroupWorker() {
         return (FrameworkWorker) serviceFactory.getService("verifyActionDataGroupWorker");
     }
     
     public FrameworkWorker getVerifyScenarioTestSuiteWorker() {
         return (FrameworkWorker) serviceFactory.getService("verifyScenarioTestSuiteWorker");
     }
     
     public SwingWorker<Object, Object> getImportExecutionDataSwingWorker() {
         // Importing execution data comes as a SwingWorker, while exporting it just below comes as
         // a FrameworkWorker, so the two keys need objects of different types.
         return (SwingWorker<Object, Object>) serviceFactory.getService("importExecutionDataSwingWorker");
     }
     
     public FrameworkWorker getExportExecutionDataWorker() {
         return (FrameworkWorker) serviceFactory.getService("exportExecutionDataWorker");
     }
     
     public FrameworkWorker getCreateExecutionDataTemplateWorker() {
         return (FrameworkWorker) serviceFactory.getService("createExecutionDataTemplateWorker");
     }
     
     public FrameworkWorker getShowExecutionDataWorker() {
         return (FrameworkWorker) serviceFactory.getService("showExecutionDataWorker");
     }
     
     public FrameworkWorker getCheckForDatagroupOverwritingWorker() {
         // The key keeps "Datagroup" in this casing, unlike the "DataGroup" keys elsewhere, and
         // must be registered exactly as written.
         return (FrameworkWorker) serviceFactory.getService("checkForDatagroupOverwritingWorker");
     }
     
     public SwingWorker<Object, Object> getPreferencesSwingWorker() {
         // Seven SwingWorker getters run from here to getHideRunResultsSwingWorker. Each cast
         // checks only the raw SwingWorker class, and each instance runs its background work at
         // most once.
         return (SwingWorker<Object, Object>) serviceFactory.getService("preferencesSwingWorker");
     }
     
     public SwingWorker<Object, Object> getApplyPreferencesSwingWorker() {
         return (SwingWorker<Object, Object>) serviceFactory.getService("applyPreferencesSwingWorker");
     }
     
     public SwingWorker<Object, Object> getDeletePreferencesSwingWorker() {
         return (SwingWorker<Object, Object>) serviceFactory.getService("deletePreferencesSwingWorker");
     }
     
     public SwingWorker<Object, Object> getRestoreSuiteResultsSwingWorker() {
         // Restore and hide come as suite-level and run-level pairs, each with its own key, so no
         // getter covers both levels.
         return (SwingWorker<Object, Object>) serviceFactory.getService("restoreSuiteResultsSwingWorker");
     }
     
     public SwingWorker<Object, Object> getRestoreRunResultsSwingWorker() {
         return (SwingWorker<Object, Object>) serviceFactory.getService("restoreRunResultsSwingWorker");
     }
     
     public SwingWorker<Object, Object> getHideSuiteResultsSwingWorker() {
         return (SwingWorker<Object, Object>) serviceFactory.getService("hideSuiteResultsSwingWorker");
     }
     
     public SwingWorker<Object, Object> getHideRunResultsSwingWorker() {
         return (SwingWorker<Object, Object>) serviceFactory.getService("hideRunResultsSwingWorker");
     }
     
     public FrameworkWorker getValidateSuiteWorker() {
         // Suite validation is a FrameworkWorker, not a FrameworkValidator like the two column
         // validators above.
         return (FrameworkWorker) serviceFactory.getService("validateSuiteWorker");
     }
     
     public FrameworkWorker getEnableUserEnvironmentWorker() {
         return (FrameworkWorker) serviceFactory.getService("enableUserEnvironmentWorker");
     }
     
     public DeleteUserRowDataWorker getDeleteUserRowDataWorker() {
         // Casts to the concrete DeleteUserRowDataWorker class. A new getter added after it should
         // follow the same pattern of one key and one cast, with the key registered under a type
         // that fits the cast.
         return (DeleteUserRowDataWorker) serviceFactory.getService("deleteUserRowDataWorker");
     }
}
